// Stand-in for the app's backend: seer lists, search, filters, detail, favourites, online
// notification, reports, playgrounds, comments and votes, blocked members, alerts, and the
// fortune tools (birth date horoscope, number prediction, jab yam).
package stubserver

import java.util.Calendar
import java.util.TimeZone

internal object Seers {
    private val s = Store

    fun visible(seer: SeerAcc) = seer.status == 1 && !seer.deleted

    /** Online seers first (busy next), then by rating. */
    fun ordered(): List<SeerAcc> = s.seers.values.filter(::visible)
        .sortedWith(compareBy<SeerAcc> { when (it.onlineStatus) { 1 -> 0; 2 -> 1; else -> 2 } }
            .thenByDescending { s.ratingJson(it.id).get("total_rating").asDouble }.thenBy { it.id })

    private fun listJson(list: List<SeerAcc>, r: Req, m: Member?) = ordered().let { all ->
        list.page(r.ints("loaded_ids"), { it.id }).map { s.seerJson(it, m, all.indexOf(it)) }
    }

    fun levelAlert(seer: SeerAcc) = s.levelAlerts.values.firstOrNull { it.seerId == seer.id && !it.read }?.let {
        obj("id" to it.id, "title" to "Level ${it.level}", "description" to "You reached level ${it.level}. Well done!", "url" to Store.image("level${it.level}", 0xFFD54F - it.level * 0x0800))
    }

    /** The app's home zone (IncomeFragment's): the app sends birth times in UTC, signs and weekdays are those of the local birth. */
    val HOME_ZONE: TimeZone = TimeZone.getTimeZone("Asia/Bangkok")

    fun horo(date: String): Map<String, Int>? {
        val ms = parseDate(date) ?: return null
        val c = Calendar.getInstance(HOME_ZONE).apply { timeInMillis = ms }
        val md = (c.get(Calendar.MONTH) + 1) * 100 + c.get(Calendar.DAY_OF_MONTH)
        val starts = listOf(120, 219, 321, 420, 521, 621, 723, 823, 923, 1023, 1122, 1222)
        val zodiac = (starts.indexOfLast { md >= it } + 1) % 12
        return mapOf("chinese_zodiac" to Math.floorMod(c.get(Calendar.YEAR) - 4, 12), "day_of_week" to c.get(Calendar.DAY_OF_WEEK) - 1, "zodiac" to zodiac)
    }

    private val NUMBER_MEANINGS = listOf(
        Triple("Calm", "Peace and patience", 6), Triple("Leader", "Drive and courage", 8), Triple("Charm", "Friends and good talk", 7),
        Triple("Wealth", "Money comes and stays", 9), Triple("Worry", "Too much thinking", 3), Triple("Luck", "Help from others", 8),
        Triple("Change", "Moves and new starts", 5), Triple("Love", "Warm family and partner", 7), Triple("Strain", "Hard work, little rest", 4),
    )

    private fun numberPrediction(a: Char, b: Char, pos: Int, lucky: Int): com.google.gson.JsonObject {
        val sum = a.digitToInt() + b.digitToInt()
        val (title, desc, score) = NUMBER_MEANINGS[sum % NUMBER_MEANINGS.size]
        val bonus = if (a.digitToInt() == lucky || b.digitToInt() == lucky) 1 else 0
        return obj("first_number" to a.toString(), "second_number" to b.toString(), "check_number_topic_id" to sum % NUMBER_MEANINGS.size + 1,
            "title" to title, "description" to "$a$b: $desc", "position" to pos, "positive_trait" to desc,
            "negative_trait" to if (score < 6) "Take care: $desc" else "Do not be overconfident", "score" to (score + bonus).coerceAtMost(10))
    }

    /** The app's own topic list (JabYamTopicFragment), whose ids pick each topic's header, colour and icon. */
    private val JAB_YAM_TOPICS = listOf(1 to "The one I miss", 2 to "Money", 3 to "Work", 4 to "Love", 5 to "Luck", 6 to "Obstacles")
    private val JAB_YAM = listOf(
        "Very good: what you hope for comes soon" to null, "Good: help comes from an elder" to null,
        "Fair: go slowly and it works out" to "Do not rush", "Mixed: good news with a small loss" to "Watch your spending",
        "Poor: wait for a better time" to "Avoid quarrels", "Good: a surprise from a friend" to null,
    )

    fun routes() {
        Routes.api("get_seers_list.php") { r ->
            val m = s.optMember(r)
            val list = when (r.str("mode")) {
                "online" -> ordered().filter { it.onlineStatus == 1 || it.onlineStatus == 2 }
                "favorite" -> ordered().filter { m != null && it.id in m.favorites }
                "skill_group" -> ordered().filter { r.int("skill_group_id") in it.skillIds }
                else -> ordered()
            }
            listJson(list, r, m)
        }
        Routes.api("get_search_seer_result.php") { r ->
            val m = s.optMember(r)
            val text = r.str("seer_search_text")?.trim()?.lowercase() ?: ""
            listJson(ordered().filter { seer ->
                text.isEmpty() || seer.displayName.lowercase().contains(text) || seer.description.lowercase().contains(text) ||
                    Store.SKILLS.any { it.first in seer.skillIds && it.second.lowercase().contains(text) }
            }, r, m)
        }
        Routes.api("get_favorite_seers.php") { r -> s.member(r).let { m -> listJson(ordered().filter { it.id in m.favorites }, r, m) } }
        Routes.api("get_check_number_seers_list.php") { r -> listJson(ordered().filter { 4 in it.skillIds }, r, s.optMember(r)) }
        Routes.api("get_seer_detail.php") { r ->
            val m = s.optMember(r)
            val seer = s.seers[r.needInt("id")]?.takeIf { visible(it) || (m != null && s.questions.values.any { q -> q.memberId == m.id && q.seerId == it.id }) }
                ?: fail("Seer not found")
            s.seerJson(seer, m, ordered().indexOf(seer).coerceAtLeast(0))
        }
        Routes.api("set_favorite_seer.php") { r ->
            val m = s.member(r)
            val id = s.seers[r.needInt("seer_id")]?.id ?: fail("Seer not found")
            if (r.int("value") == 1) m.favorites += id else m.favorites -= id
            null
        }
        Routes.api("set_seer_online_notification.php") { r ->
            val m = s.member(r)
            val id = s.seers[r.needInt("seer_id")]?.id ?: fail("Seer not found")
            if (r.int("value") == 1) m.notiSeers += id else m.notiSeers -= id
            null
        }
        Routes.api("report_seer.php") { r ->
            val m = s.member(r)
            val id = s.seers[r.needInt("seer_id")]?.id ?: fail("Seer not found")
            s.reports += Triple(m.id, id, r.need("note"))
            null
        }
        Routes.api("get_playgrounds.php") { r ->
            s.optMember(r)
            Store.PLAYGROUNDS.mapIndexed { i, id ->
                obj("id" to id, "name" to "Garden ${i + 1}", "position" to i, "url_flat_left" to Store.image("ground-l", 0xA5D6A7),
                    "url_flat_center" to Store.image("ground-c", 0x81C784), "url_flat_right" to Store.image("ground-r", 0xA5D6A7),
                    "slots" to (1..Store.SLOTS).map { obj("id" to it, "x" to 60 + (it - 1) % 3 * 120, "y" to 80 + (it - 1) / 3 * 140) })
            }
        }
        Routes.api("get_recommend_questions.php") { r ->
            s.optMember(r)
            listOf(
                obj("tag" to "Love", "questions" to listOf("Will I meet someone this year?", "Is my partner the right one for me?")),
                obj("tag" to "Work", "questions" to listOf("Should I change my job?", "Will my business grow this year?")),
                obj("tag" to "Money", "questions" to listOf("When will my money get better?", "Is this a good time to invest?")),
            )
        }
        Routes.api("read_alert.php") { r ->
            val sess = s.session(r) ?: fail("Please log in first")
            val id = r.needInt("id")
            if (sess.kind == "seer") (s.levelAlerts[id]?.takeIf { it.seerId == sess.id } ?: fail("Alert not found")).read = true
            else (s.coinAlerts[id]?.takeIf { it.memberId == sess.id } ?: fail("Alert not found")).read = true
            null
        }

        Routes.api("get_seer_blocked_members_list.php") { r ->
            val seer = s.seer(r)
            seer.blocked.keys.mapNotNull { s.members[it] }.page(r.ints("loaded_ids"), { it.id }).map(s::memberJson)
        }
        Routes.api("seer_block_member.php") { r ->
            val seer = s.seer(r)
            val id = s.members[r.needInt("member_id")]?.id ?: fail("Member not found")
            seer.blocked[id] = r.str("reason")
            null
        }
        Routes.api("seer_unblock_member.php") { r ->
            if (!s.seer(r).blocked.containsKey(r.needInt("member_id"))) fail("This member is not blocked")
            s.seer(r).blocked.remove(r.needInt("member_id"))
            null
        }

        Routes.api("get_comments.php") { r ->
            val seer = s.seers[r.needInt("seer_id")] ?: fail("Seer not found")
            s.session(r)
            val rating = r.int("rating"); val type = r.str("service_type")
            var list = s.comments.values.filter { it.seerId == seer.id && (rating == null || it.rating == rating) && (type.isNullOrEmpty() || it.type == type) }
            list = when (r.str("sort_by")) {
                "rating" -> list.sortedWith(compareByDescending<Comment> { it.rating }.thenByDescending { it.id })
                "rating_asc", "low_rating" -> list.sortedWith(compareBy<Comment> { it.rating }.thenByDescending { it.id })
                "relevant" -> list.sortedWith(compareByDescending<Comment> { !it.text.isNullOrBlank() }.thenByDescending { it.id })
                else -> list.sortedByDescending { it.id }
            }
            list.page(r.ints("loaded_ids"), { it.id }).map(::commentJson)
        }
        Routes.api("seer_update_comment.php") { r ->
            val seer = s.seer(r)
            val c = s.comments[r.needInt("comment_id")]?.takeIf { it.seerId == seer.id } ?: fail("Comment not found")
            c.seerReply = r.need("seer_reply")
            null
        }
        Routes.api("submit_vote.php") { r ->
            val m = s.member(r)
            val seer = s.seers[r.needInt("seer_id")] ?: fail("Seer not found")
            val rating = r.needInt("rating").also { if (it !in 1..5) fail("Please give 1 to 5 stars") }
            val q = r.int("question_id")?.let { id -> s.questions[id]?.takeIf { it.memberId == m.id && it.seerId == seer.id } ?: fail("Question not found") }
            val c = r.int("call_transaction_id")?.let { id -> s.calls[id]?.takeIf { it.memberId == m.id && it.seerId == seer.id } ?: fail("Call not found") }
            if (q == null && c == null) fail("Nothing to vote on")
            if ((q?.voted ?: c?.voted) == 1) fail("You have already voted")
            val tip = r.int("tip_amount") ?: 0
            if (tip > 0) {
                if (seer.acceptTip != 1) fail("This seer does not take tips")
                if (m.coins < tip) fail("Not enough coins")
                m.coins -= tip; seer.coin += tip
                s.tips += Tip(s.nid(), seer.id, m.id, tip)
            }
            val type = q?.type ?: if (c!!.isTrial == 1) "trial" else "live"
            val id = s.nid()
            s.comments[id] = Comment(id, seer.id, m.id, rating, r.str("description"), type, c?.liveType ?: "", r.str("bad_review_reason"), r.ints("tag_ids"))
            q?.voted = 1; c?.voted = 1
            obj("remaining_coin" to m.coins)
        }
        Routes.api("member_update_comment.php") { r ->
            val m = s.member(r)
            val c = s.comments[r.needInt("comment_id")]?.takeIf { it.memberId == m.id } ?: fail("Comment not found")
            c.rating = r.needInt("rating").also { if (it !in 1..5) fail("Please give 1 to 5 stars") }
            c.text = r.str("description"); c.badReason = r.str("bad_review_reason"); c.tagIds = r.ints("tag_ids")
            obj("comment_log_id" to s.nid().also { c.logs++ })
        }

        Routes.api("get_birthdate_horo.php") { r -> horo(r.need("birthdate")) ?: fail("Invalid birth date") }
        Routes.api("get_check_number_prediction.php") { r ->
            val digits = r.need("phone_number").filter { it.isDigit() }.takeLast(7)
            if (digits.length < 7) fail("Invalid phone number")
            val lucky = (horo(r.need("birthdate")) ?: fail("Invalid birth date"))["day_of_week"]!! + 1
            val preds = (0 until digits.length - 1).map { numberPrediction(digits[it], digits[it + 1], it + 1, lucky) }
            val total = digits.sumOf { it.digitToInt() }.toString().padStart(2, '0')
            val summary = listOf(numberPrediction(total[total.length - 2], total.last(), 0, lucky))
            val score = (preds + summary).map { it.get("score").asInt }.average()
            obj("predictions" to preds, "summary" to obj("predictions" to summary, "result_score" to String.format(java.util.Locale.US, "%.1f", score)))
        }
        Routes.api("get_jab_yam_topic.php") { r -> s.optMember(r); JAB_YAM_TOPICS.map { obj("id" to it.first, "topic_name" to it.second) } }
        Routes.api("get_jab_yam_prediction.php") { r ->
            s.optMember(r)
            val topic = JAB_YAM_TOPICS.firstOrNull { it.first == r.int("topic_id") } ?: fail("Unknown topic")
            val day = Calendar.getInstance().get(Calendar.DAY_OF_YEAR)
            val (text, cons) = JAB_YAM[Math.floorMod(r.needInt("prediction_time_pos1") * 3 + r.needInt("prediction_time_pos2") + topic.first + day, JAB_YAM.size)]
            obj("topic_id" to topic.first, "prediction" to "${topic.second}: $text", "cons" to cons)
        }
    }

    fun commentJson(c: Comment): com.google.gson.JsonObject {
        val m = s.members[c.memberId]
        return obj("id" to c.id, "member_id" to c.memberId, "image_small_url" to (m?.photos?.firstOrNull()?.url ?: ""), "name" to (m?.displayName ?: ""),
            "comment" to c.text, "rating" to c.rating, "created_date" to fmt(c.created), "type" to c.type, "live_type" to c.liveType,
            "seer_reply" to c.seerReply, "tags" to Store.TAGS.filter { it.first in c.tagIds }.map(Store::tagJson))
    }
}
