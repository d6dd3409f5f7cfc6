// Stand-in for the app's backend: coins (balance checks, spending, alerts, vouchers, referral
// codes, bank-transfer slips, card tokens, Play purchase validation) and the seers' income.
package stubserver

import com.google.gson.JsonObject

internal object Coins {
    private val s = Store
    private const val REFERRAL_BONUS = 20
    private const val COIN_VALUE = 1.0

    fun alert(m: Member, title: String, description: String) {
        val id = s.nid()
        s.coinAlerts[id] = CoinAlertRec(id, m.id, title, description)
    }

    fun nextCoinAlert(m: Member): JsonObject? = s.coinAlerts.values.firstOrNull { it.memberId == m.id && !it.read }?.let {
        obj("id" to it.id, "remaining_coin" to m.coins, "title" to it.title, "description" to it.description)
    }

    /** The seer's service named by seer_service_id, checked against the price the app shows. */
    private fun service(r: Req, m: Member, seerId: Int? = null): Pair<SeerAcc, SeerService> {
        val id = r.needInt("seer_service_id")
        val seer = s.seers.values.firstOrNull { se -> (seerId == null || se.id == seerId) && se.services.any { it.id == id } }?.takeIf { Seers.visible(it) }
            ?: fail("Service not found")
        val svc = seer.services.first { it.id == id }
        if (m.id in seer.blocked) fail("You cannot use this seer's services")
        if (svc.status != 1) fail("This service is not open now")
        if (r.int("requested_price")?.let { it != svc.price } == true) fail("The price has changed to ${svc.price} coins. Please try again")
        return seer to svc
    }

    /** A first purchase with a friend's code gives both a bonus. */
    private fun referral(m: Member, code: String?) {
        if (code.isNullOrBlank() || m.referredBy != null) return
        val owner = s.members.values.firstOrNull { it.referralCode.equals(code, true) && it.id != m.id && !it.deleted } ?: return
        m.referredBy = owner.id
        m.coins += REFERRAL_BONUS; owner.coins += REFERRAL_BONUS; owner.referralRewarded += REFERRAL_BONUS
        alert(m, "Referral bonus", "You got $REFERRAL_BONUS coins for using a friend's code")
        alert(owner, "Referral bonus", "You got $REFERRAL_BONUS coins because a friend used your code")
    }

    class Slip(val memberId: Int, val typeId: Int, val url: String, val referralCode: String?, var approved: Boolean = false)

    /** An approved slip grants its coins, the coin alert and, on the member's first purchase, the referral bonus. */
    fun approve(slip: Slip) {
        val m = s.members[slip.memberId] ?: return
        val coins = Store.COIN_TYPES.first { it.first == slip.typeId }.second
        val first = m.hasPurchased == 0
        slip.approved = true
        m.coins += coins; m.hasPurchased = 1
        alert(m, "Coins added", "$coins coins were added for your bank transfer")
        if (first) referral(m, slip.referralCode)
    }

    class Income(val id: Int, val seerId: Int, val memberId: Int, val at: Long, val type: String, val coins: Int, val q: Question? = null, val c: Call? = null)

    fun incomes(seer: SeerAcc, from: Long, to: Long): List<Income> = (
        s.questions.values.filter { it.seerId == seer.id && it.closedAt != null && it.firstReplyAt != null && it.refunded == 0 }
            .map { Income(it.id, seer.id, it.memberId, it.closedAt!!, it.type, it.coinAmount, q = it) } +
            s.calls.values.filter { it.seerId == seer.id && it.charged && it.endedAt != null }
                .map { Income(it.id, seer.id, it.memberId, it.endedAt!!, if (it.isTrial == 1) "trial" else "live", it.total, c = it) } +
            s.tips.filter { it.seerId == seer.id }.map { Income(it.id, seer.id, it.memberId, it.created, "tip", it.coins) }
        ).filter { it.at in from until to }.sortedByDescending { it.at }

    private fun range(r: Req, minKey: String, maxKey: String): Pair<Long, Long> {
        val from = parseDate(r.need(minKey)) ?: fail("Invalid date")
        val to = (parseDate(r.need(maxKey)) ?: fail("Invalid date")) + 24 * 3600_000L
        return from to to
    }

    private fun money(coins: Int) = coins * COIN_VALUE
    private fun fee(coins: Int) = money(coins) * Store.FEE_PERCENT / 100

    fun routes() {
        Routes.api("check_coin_balance.php") { r ->
            val m = s.member(r)
            val (_, svc) = service(r, m)
            if (m.coins < svc.price) fail("Not enough coins. This service needs ${svc.price} coins")
            null
        }
        Routes.api("use_coin.php") { r ->
            val m = s.member(r)
            val (_, svc) = service(r, m, r.needInt("seer_id"))
            if (svc.option.type != "question" && svc.option.type != "occasion") fail("This service is not bought with coins here")
            if (m.coins < svc.price) fail("Not enough coins")
            m.coins -= svc.price
            m.credits[svc.id] = (m.credits[svc.id] ?: 0) + svc.option.questionNum
            obj("coin_amount" to m.coins)
        }
        Routes.api("check_coin_alert.php") { r -> s.member(r).let { Reply(null, mapOf("coin_alert" to nextCoinAlert(it))) } }
        Routes.api("read_coin_alert.php") { r ->
            val m = s.member(r)
            (s.coinAlerts[r.needInt("id")]?.takeIf { it.memberId == m.id } ?: fail("Alert not found")).read = true
            null
        }
        Routes.api("redeem_voucher.php") { r ->
            val m = s.member(r)
            val code = r.need("voucher_code").trim().uppercase()
            val coins = Store.VOUCHERS[code] ?: fail("This voucher code is not valid")
            if (!m.redeemed.add(code)) fail("You have already used this voucher")
            m.coins += coins
            alert(m, "Voucher redeemed", "You got $coins coins from voucher $code")
            obj("remaining_coin" to m.coins)
        }
        Routes.api("check_referral_code.php") { r ->
            val m = s.member(r)
            val code = r.need("referral_code").trim()
            val owner = s.members.values.firstOrNull { it.referralCode.equals(code, true) && !it.deleted }
            when {
                owner == null -> obj("is_valid" to 0, "description" to "This code does not exist", "code_owner_id" to 0)
                owner.id == m.id -> obj("is_valid" to 0, "description" to "You cannot use your own code", "code_owner_id" to owner.id)
                m.referredBy != null -> obj("is_valid" to 0, "description" to "You have already used a friend's code", "code_owner_id" to owner.id)
                m.hasPurchased == 1 -> obj("is_valid" to 0, "description" to "A friend's code is only for your first purchase", "code_owner_id" to owner.id)
                else -> obj("is_valid" to 1, "description" to "You and ${owner.displayName} get $REFERRAL_BONUS coins on your first purchase", "code_owner_id" to owner.id)
            }
        }
        Routes.api("get_referral_page_info.php") { r ->
            val m = s.member(r)
            obj("total_rewarded_coins" to m.referralRewarded, "title" to "Invite friends", "description" to "Share your code and both of you get $REFERRAL_BONUS coins",
                "step1" to "Share your code", "step2" to "Your friend buys coins with your code", "step3" to "You both get $REFERRAL_BONUS coins",
                "rule_title" to "Rules", "rule_description" to "The bonus is given once, on your friend's first purchase.",
                "share_message" to "Use my code ${m.referralCode} and we both get $REFERRAL_BONUS coins!")
        }
        Routes.api("upload_bank_transfer_slip.php") { r ->
            val m = s.member(r)
            val type = Store.COIN_TYPES.firstOrNull { it.first == r.int("transaction_type_id") } ?: fail("Unknown coin package")
            Store.BANKS.firstOrNull { it.first == r.int("bank_id") } ?: fail("Unknown bank")
            val url = s.savePhoto(r.need("photo"), "slip")
            // Pending until the back office approves it (StubServer.approveBankTransfer).
            s.slips += Slip(m.id, type.first, url, r.str("referral_code"))
            Store.photoJson(Photo(s.nid(), 0, url))
        }
        Routes.api("check_credit_card_token.php") { r -> s.member(r); obj("has_cc_token" to 0) }
        Routes.api("validate_googleplay_purchasing.php") { r ->
            s.member(r)
            Store.PLAY_COIN_TYPES.firstOrNull { it.first == r.int("transaction_type_id") } ?: fail("Unknown coin package")
            r.need("purchase_token")
            // Every request that passes the checks above fails here. The purchase token is never
            // sent to the Google Play Developer API, which for a real purchase would return that
            // purchase's state, so no Play purchase can add coins in this stub.
            fail("This purchase could not be verified with Google Play")
        }

        Routes.api("get_income_summary.php") { r ->
            val seer = s.seer(r)
            val (from, to) = range(r, "min_date", "max_date")
            val list = incomes(seer, from, to)
            val out = JsonObject()
            listOf("live", "question", "trial", "occasion").forEach { t ->
                val items = list.filter { it.type == t }
                val coins = items.sumOf { it.coins }
                out.addProperty("${t}_count", items.size)
                out.addProperty("${t}_coin_amount", coins)
                out.addProperty("${t}_full_price", money(coins).toInt())
                out.addProperty("${t}_income", money(coins) - fee(coins))
            }
            out
        }
        Routes.api("get_income_history.php") { r ->
            val seer = s.seer(r)
            val (from, to) = range(r, "min_date", "max_date")
            incomes(seer, from, to).page(r.ints("loaded_ids"), { it.id }).map { i ->
                val m = s.members[i.memberId]!!
                val svc = i.q?.serviceId?.let { id -> seer.services.firstOrNull { it.id == id } } ?: i.c?.service
                obj("member" to s.memberJson(m), "id" to i.id, "deducted_price" to "%.2f".format(java.util.Locale.US, fee(i.coins)), "close_date" to fmt(i.at), "type" to i.type,
                    "question" to i.q?.let { Questions.questionJson(it, false) }, "duration" to i.c?.let { c -> c.startedAt?.let { ((c.endedAt!! - it) / 1000).toInt() } },
                    "coin_amount" to i.coins.toString(), "full_price" to "%.2f".format(java.util.Locale.US, money(i.coins)), "live_type" to i.c?.liveType,
                    "service_title" to (svc?.option?.title ?: if (i.type == "tip") "Tip" else null), "call_start_date" to fmt(i.c?.startedAt),
                    "call_end_date" to fmt(i.c?.endedAt), "paid" to 0, "note" to null, "description" to null)
            }
        }
        Routes.api("send_report_income_email.php") { r ->
            val seer = s.seer(r)
            if (seer.email.isBlank()) fail("Please add your email first")
            val (from, to) = range(r, "start_date", "end_date")
            val list = incomes(seer, from, to)
            val coins = list.sumOf { it.coins }
            System.err.println("Income report for ${seer.email} (${r.str("start_date")} to ${r.str("end_date")}): ${list.size} items, $coins coins, income %.2f".format(java.util.Locale.US, money(coins) - fee(coins)))
            null
        }
    }
}
