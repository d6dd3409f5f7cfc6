// Stand-in for the app's backend: OTP, member and seer accounts (register, login, profiles,
// phone/email changes, devices, agreements, deletion) and the register/download params.
package stubserver

import com.google.gson.JsonObject

internal object Accounts {
    class Otp(val code: String, val expiresAt: Long) { var tries = 0 }
    class PhoneToken(val phone: String, val expiresAt: Long)

    private val s = Store

    /** The phone number an OTP verification vouched for; the token is used up. */
    private fun phoneOf(token: String?, phone: String? = null): String {
        val t = s.phoneTokens.remove(token ?: fail("Please verify your phone number first")) ?: fail("Please verify your phone number again")
        if (t.expiresAt < now()) fail("Please verify your phone number again")
        if (phone != null && phone != t.phone) fail("The phone number does not match the verified one")
        return t.phone
    }

    private fun memberBy(phone: String? = null, fb: String? = null) =
        s.members.values.firstOrNull { !it.deleted && ((phone != null && it.phone == phone) || (fb != null && it.fbId == fb)) }

    private fun seerBy(phone: String? = null, fb: String? = null) =
        s.seers.values.firstOrNull { !it.deleted && ((phone != null && it.phone == phone) || (fb != null && it.fbId == fb)) }

    fun confirmEmail(code: String): Boolean {
        val seer = s.seers.values.firstOrNull { it.emailCode == code } ?: return false
        seer.emailConfirmed = 1; seer.emailCode = null
        return true
    }

    fun routes() {
        Routes.otp("request_otp.php") { r ->
            val phone = r.need("phone_number").trim()
            if (!phone.matches(Regex("\\+?[0-9]{8,15}"))) fail("Invalid phone number")
            val code = (s.random.nextInt(900000) + 100000).toString()
            s.otps[phone] = Otp(code, now() + 5 * 60_000)
            s.issuedOtps[phone] = code
            System.err.println("OTP for $phone: $code")
            null
        }
        Routes.otp("verify_otp.php") { r ->
            val phone = r.need("phone_number").trim()
            val otp = s.otps[phone] ?: fail("Please request a new OTP")
            if (otp.expiresAt < now() || otp.tries >= 5) { s.otps.remove(phone); fail("The OTP has expired. Please request a new one") }
            if (r.str("otp")?.trim() != otp.code) { otp.tries++; fail("Incorrect OTP") }
            s.otps.remove(phone)
            val token = s.token()
            s.phoneTokens[token] = PhoneToken(phone, now() + 30 * 60_000)
            obj("token" to token)
        }

        Routes.api("check_existing_account.php") { r ->
            val phone = r.str("phone_number"); val email = r.str("email"); val name = r.str("display_name")
            val taken = if (r.str("mode") == "seer") s.seers.values.any { !it.deleted && ((phone != null && it.phone == phone) || (email != null && it.email.equals(email, true)) || (name != null && it.displayName.equals(name, true))) }
            else s.members.values.any { !it.deleted && ((phone != null && it.phone == phone) || (email != null && it.email.equals(email, true))) }
            if (taken) fail(when { phone != null -> "This phone number is already registered"; email != null -> "This email is already registered"; else -> "This name is already taken" }, 0)
            null
        }

        Routes.api("register.php") { r ->
            val m = Member(s.nid())
            when (r.need("register_type")) {
                "P" -> {
                    val phone = phoneOf(r.str("phone_number_token"))
                    if (memberBy(phone = phone) != null) fail("This phone number is already registered")
                    m.phone = phone; m.password = r.need("password")
                }
                "F" -> {
                    val fb = r.need("fb_token")
                    if (memberBy(fb = fb) != null) fail("This Facebook account is already registered")
                    m.fbId = fb; m.fbName = r.str("display_name")
                }
                else -> fail("Unknown register type")
            }
            m.displayName = r.need("display_name").trim()
            m.photos += Photo(s.nid(), 0, s.savePhoto(r.str("photo"), "member"))
            m.birthDate = r.str("birthdate"); m.genderId = r.int("gender_id")
            m.channel = r.str("channel"); m.uid = r.str("uid")
            m.referralCode = "IX${m.id}${s.token(4).uppercase()}"
            Store.AGREEMENTS.filter { it.second == "user" }.forEach { m.agreements += it.first }
            s.members[m.id] = m
            s.login("user", m.id)
            s.userProfileJson(m)
        }

        Routes.api("login.php") { r ->
            val m = when (r.need("mode")) {
                "P" -> (memberBy(phone = r.need("phone_number")) ?: fail("This phone number is not registered", 0)).also {
                    if (it.password != r.str("password")) fail("Incorrect password")
                }
                "F" -> memberBy(fb = r.need("fb_token")) ?: fail("This Facebook account is not registered", 0)
                else -> fail("Unknown login type")
            }
            if (m.blocked) fail("This account has been suspended", 3)
            s.login("user", m.id)
            s.userProfileJson(m)
        }

        Routes.api("seer_register.php") { r ->
            val seer = SeerAcc(s.nid())
            when (r.need("register_type")) {
                "P" -> {
                    val phone = phoneOf(r.str("phone_number_token"), r.need("phone_number"))
                    if (seerBy(phone = phone) != null) fail("This phone number is already registered")
                    seer.phone = phone; seer.password = r.need("password")
                }
                "F" -> {
                    val fb = r.need("fb_token")
                    if (seerBy(fb = fb) != null) fail("This Facebook account is already registered")
                    seer.fbId = fb
                }
                else -> fail("Unknown register type")
            }
            seer.displayName = r.need("display_name").trim()
            if (s.seers.values.any { !it.deleted && it.displayName.equals(seer.displayName, true) }) fail("This name is already taken")
            seer.name = r.str("name") ?: seer.displayName
            seer.email = r.str("email") ?: ""
            seer.lineId = r.str("line_id")
            seer.photos += Photo(s.nid(), 0, s.savePhoto(r.str("photo"), "seer"))
            seer.avatarId = r.int("avatar_id") ?: 1
            seer.description = r.str("description") ?: ""
            seer.skillIds = r.ints("skill_ids"); seer.mainSkillId = r.int("main_skill_id") ?: seer.skillIds.firstOrNull()
            seer.supportVoice = r.int("is_support_voice_call") ?: 1
            seer.questionRule = r.str("question_rule") ?: ""; seer.occasionRule = r.str("special_occasion_question_rule") ?: ""
            r.arr("online_schedule")?.let { seer.onlineSchedule = it }
            setServices(seer, r.arr("service_options")?.map { Req(it.asJsonObject) } ?: emptyList())
            Store.AGREEMENTS.filter { it.second == "seer" }.forEach { seer.agreements += it.first }
            s.seers[seer.id] = seer
            s.login("seer", seer.id)
            s.seerProfileJson(seer)
        }

        Routes.api("seer_login.php") { r ->
            val seer = when (r.need("mode")) {
                "P" -> (seerBy(phone = r.need("phone_number")) ?: fail("This phone number is not registered", 0)).also {
                    if (it.password != r.str("password")) fail("Incorrect password")
                }
                "F" -> seerBy(fb = r.need("fb_token")) ?: fail("This Facebook account is not registered", 0)
                else -> fail("Unknown login type")
            }
            s.login("seer", seer.id)
            s.updateLevel(seer)
            s.seerProfileJson(seer)
        }

        Routes.api("seer_request_reapproval.php") { r ->
            val seer = s.seer(r)
            if (seer.status != 2) fail("Your account is not waiting for new documents")
            if (seer.idCardUrl == null || seer.bankAccountUrl == null) fail("Please send your ID card and bank book first")
            seer.status = 0
            s.seerProfileJson(seer)
        }

        Routes.api("reset_password.php") { r ->
            val phone = phoneOf(r.str("phone_number_token"))
            val pw = r.need("new_password")
            if (pw.length < 8) fail("The password must have at least 8 characters")
            if (r.str("mode") == "seer") (seerBy(phone = phone) ?: fail("This phone number is not registered", 0)).let { it.password = pw; s.logoutAll("seer", it.id) }
            else (memberBy(phone = phone) ?: fail("This phone number is not registered", 0)).let { it.password = pw; s.logoutAll("user", it.id) }
            null
        }

        Routes.api("connect_other_login_type.php") { r ->
            val m = s.member(r)
            when (r.need("login_type")) {
                "P" -> {
                    val phone = phoneOf(r.str("phone_number_token"))
                    if (memberBy(phone = phone)?.let { it.id != m.id } == true) fail("This phone number is already used by another account")
                    m.phone = phone; m.password = r.need("password")
                }
                "F" -> {
                    val fb = r.need("fb_token")
                    if (memberBy(fb = fb)?.let { it.id != m.id } == true) fail("This Facebook account is already used by another account")
                    // The name Facebook gives for the token: the sign-in stand-in's token is "facebook:<id>:<name>".
                    m.fbId = fb; m.fbName = fb.split(':', limit = 3).getOrNull(2)
                }
                else -> fail("Unknown login type")
            }
            null
        }

        Routes.api("get_user_profile.php") { r -> s.userProfileJson(s.member(r)) }

        Routes.api("update_user_profile.php") { r ->
            val m = s.member(r)
            r.str("display_name")?.trim()?.takeIf { it != m.displayName }?.let {
                if (it.isEmpty()) fail("Please enter a name")
                if (now() - m.nameChangedAt < 30L * 24 * 3600_000) fail("You can change your name once every 30 days")
                m.displayName = it; m.nameChangedAt = now()
            }
            r.str("birthdate")?.let { m.birthDate = it }
            r.int("gender_id")?.let { m.genderId = it }
            r.int("noti_message")?.let { m.notiMessage = it }
            r.int("noti_online")?.let { m.notiOnline = it }
            r.int("noti_daily_article")?.let { m.notiDailyArticle = it }
            s.userProfileJson(m)
        }

        Routes.api("upload_member_photo.php") { r -> putPhoto(s.member(r).photos, r, "member") }

        Routes.api("get_seer_user_profile.php") { r ->
            val seer = s.seer(r)
            s.updateLevel(seer)
            Reply(s.seerProfileJson(seer), mapOf("level_up_alert" to Seers.levelAlert(seer)))
        }

        Routes.api("update_seer_profile.php") { r ->
            val seer = s.seer(r)
            r.str("display_name")?.trim()?.takeIf { it != seer.displayName }?.let { name ->
                if (s.seers.values.any { it.id != seer.id && it.displayName.equals(name, true) }) fail("This name is already taken")
                seer.displayName = name
            }
            r.str("email")?.takeIf { it != seer.email }?.let { seer.email = it; seer.emailConfirmed = 0 }
            r.int("noti_message")?.let { seer.notiMessage = it }
            r.int("active")?.let { seer.active = it }
            r.str("photo")?.let { seer.photos.clear(); seer.photos += Photo(s.nid(), 0, s.savePhoto(it, "seer")) }
            r.int("avatar_id")?.let { seer.avatarId = it }
            r.str("description")?.let { seer.description = it }
            r.arr("skill_ids")?.let { seer.skillIds = r.ints("skill_ids") }
            r.int("main_skill_id")?.let { seer.mainSkillId = it }
            r.arr("service_options")?.let { a -> setServices(seer, a.map { Req(it.asJsonObject) }) }
            r.str("question_rule")?.let { seer.questionRule = it }
            r.str("special_occasion_question_rule")?.let { seer.occasionRule = it }
            r.arr("online_schedule")?.let { seer.onlineSchedule = it }
            r.int("is_support_voice_call")?.let { seer.supportVoice = it }
            r.int("accept_appointment")?.let { seer.acceptAppointment = it }
            r.int("accept_tip")?.let { seer.acceptTip = it }
            r.str("line_id")?.let { seer.lineId = it }
            s.seerProfileJson(seer)
        }

        Routes.api("upload_seer_photo.php") { r ->
            val seer = s.seer(r)
            if (!s.canChangePhoto(seer)) fail("You can change ${Store.SEER_PHOTO_QUOTA} photos every ${Store.SEER_PHOTO_DAYS} days")
            seer.photoChanges += now()
            putPhoto(seer.photos, r, "seer")
        }

        Routes.api("update_seer_services.php") { r ->
            val seer = s.seer(r)
            val chosen = r.arr("service_options")?.map { Req(it.asJsonObject) } ?: emptyList()
            seer.services.forEach { svc ->
                val pick = chosen.firstOrNull { it.int("id") == svc.optionId }
                svc.status = (pick != null).int()
                pick?.int("live_type")?.let { svc.liveType = it }
            }
            seer.services.map(s::serviceOptionJson)
        }

        Routes.api("seer_upload_document.php") { r ->
            val seer = s.seer(r)
            val url = s.savePhoto(r.need("image"), "document")
            val id = s.nid()
            when (r.need("type")) {
                "id_card" -> seer.idCardUrl = url
                "bank_account" -> seer.bankAccountUrl = url
                "additional" -> seer.additionalDocs[id] = url
                else -> fail("Unknown document type")
            }
            obj("id" to id, "url" to url)
        }

        Routes.api("seer_delete_document.php") { r ->
            s.seer(r).additionalDocs.remove(r.needInt("id")) ?: fail("Document not found")
            null
        }

        Routes.api("send_email_confirmation.php") { r ->
            val seer = s.seer(r)
            val email = r.need("email").trim()
            if (!email.matches(Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+"))) fail("Invalid email")
            if (s.seers.values.any { it.id != seer.id && !it.deleted && it.email.equals(email, true) }) fail("This email is already registered")
            seer.email = email; seer.emailConfirmed = 0; seer.emailCode = s.token()
            System.err.println("Email confirmation for $email: ${s.baseUrl}/confirm_email/${seer.emailCode}")
            null
        }

        Routes.api("seer_update_phone_number.php") { r ->
            val seer = s.seer(r)
            val phone = phoneOf(r.str("phone_number_token"), r.need("phone_number"))
            if (seerBy(phone = phone)?.let { it.id != seer.id } == true) fail("This phone number is already registered")
            seer.phone = phone
            null
        }

        Routes.api("update_device_token.php") { r ->
            val sess = s.session(r) ?: fail("Please log in first")
            val token = r.need("device_token")
            if (sess.kind == "seer") s.seers[sess.id]?.deviceToken = token else s.members[sess.id]?.deviceToken = token
            null
        }

        Routes.api("accept_agreements.php") { r ->
            val ids = r.ints("ids")
            if (r.str("mode") == "seer") s.seer(r).agreements += ids else s.member(r).agreements += ids
            null
        }

        Routes.api("delete_account.php") { r ->
            if (r.str("mode") == "seer") s.seer(r).let { it.deleted = true; it.onlineStatus = 0; s.logoutAll("seer", it.id) }
            else s.member(r).let { it.deleted = true; s.logoutAll("user", it.id) }
            null
        }

        Routes.api("member_vote_app.php") { r -> s.member(r).votedApp = 1; null }

        Routes.api("get_register_params.php") { r ->
            // The params are public: an ended or expired session only loses the member's coin alert (the splash has no
            // error path, so answering res_code 5 here would leave the app on it).
            val sess = r.str("access_token")?.let { s.sessions[it] }?.takeIf { it.expiresAt >= now() }
            val member = sess?.takeIf { it.kind == "user" }?.let { s.members[it.id] }
            Reply(registerParams(), mapOf("coin_alert" to member?.let { Coins.nextCoinAlert(it) }))
        }

        Routes.api("get_download_params.php") { r ->
            r.needInt("screen_width"); r.needInt("screen_height")
            obj("channel" to "organic", "uid" to "")
        }
    }

    /** Service options from ServiceOptionsRequest items: id is the service param id. */
    private fun setServices(seer: SeerAcc, items: List<Req>) {
        items.forEach { o ->
            val opt = Store.SERVICES.firstOrNull { it.id == o.int("id") } ?: fail("Unknown service")
            val price = o.int("price") ?: fail("Please choose a price")
            if (price < 0) fail("Invalid price")
            val call = opt.type == "live" || opt.type == "trial"
            val limit = if (!call) null else if (opt.type == "trial") Store.TRIAL_SECONDS else o.int("limit_call_duration")?.takeIf { it > 0 } ?: 600
            val live = if (call) (if (seer.supportVoice == 1) 2 else 0) else null
            val svc = seer.services.firstOrNull { it.optionId == opt.id }
            if (svc == null) seer.services += SeerService(Store.nid(), opt.id, price, o.int("status") ?: 0, live, limit, if (call) o.int("accept_call_extension") ?: 0 else null)
            else { svc.price = price; svc.status = o.int("status") ?: svc.status; svc.limit = limit; if (call) svc.acceptExtension = o.int("accept_call_extension") ?: svc.acceptExtension }
        }
    }

    private fun putPhoto(photos: MutableList<Photo>, r: Req, prefix: String): JsonObject {
        val pos = r.int("position") ?: 0
        val url = s.savePhoto(r.need("photo"), prefix)
        val p = photos.firstOrNull { it.position == pos }?.also { it.url = url } ?: Photo(s.nid(), pos, url).also { photos += it }
        photos.sortBy { it.position }
        return s.photoJson(p)
    }

    fun registerParams(): JsonObject {
        val coinType = { id: Int, coins: Int, price: Float, pay: String, product: String? ->
            obj("id" to id, "description" to "$coins coins", "coin_amount" to coins, "price" to price, "vat_percent" to 0.07f, "type" to "pay",
                "save" to 0f, "bonus" to 0, "status" to 1, "pay_type" to pay, "bank_codes" to emptyList<String>(), "product_id" to product, "tab_order" to null)
        }
        val bankTypes = Store.COIN_TYPES.map { (id, c, p) -> coinType(id, c, p, "bank_transfer", null) }
        val playTypes = Store.PLAY_COIN_TYPES.map { (id, c, p) -> coinType(id, c, p, "playstore", "coins_$c") }
        val cardTypes = Store.CARD_COIN_TYPES.map { (id, c, p) -> coinType(id, c, p, "credit_card_chillpay", null) }
        val skills = Store.SKILLS.map { obj("id" to it.first, "title" to it.second, "status" to 1) }
        val modes = listOf(obj("mode" to "all", "title" to "All seers", "url" to Store.image("mode-all", 0x4DB6AC)),
            obj("mode" to "online", "title" to "Online now", "url" to Store.image("mode-online", 0x81C784)),
            obj("mode" to "favorite", "title" to "Favourites", "url" to Store.image("mode-favorite", 0xF06292))) +
            Store.SKILLS.map { obj("mode" to "skill_group", "title" to it.second, "skill_group_id" to it.first, "url" to Store.image("skill${it.first}", 0x9575CD)) }
        return obj(
            "genders" to Store.GENDERS.map { obj("id" to it.first, "title" to it.second) },
            "skills" to skills, "coin_types" to bankTypes + playTypes + cardTypes,
            "banks" to Store.BANKS.map { (id, name, no) -> obj("id" to id, "bank_name" to name, "account_name" to "Ixnorix Co., Ltd.", "account_no" to no, "branch" to "Main", "type" to "savings") },
            "search_modes" to modes, "blur_review" to 0, "last_android_support_version" to "5065",
            "avatars" to (1..3).map { obj("id" to it, "name" to "Avatar $it", "url" to Store.image("avatar$it", 0x7E57C2 + it * 0x1000)) },
            "services" to Store.SERVICES.map { obj("id" to it.id, "title" to it.title, "description" to it.description, "type" to it.type,
                "prices" to it.prices, "question_num" to it.questionNum, "status" to 1, "selectable_prices" to it.prices) },
            "live_min_charge_time" to Store.LIVE_MIN_CHARGE_SECONDS,
            "levels" to Store.LEVELS.map { (l, need) -> obj("id" to l, "level" to l, "title" to "Level $l", "description" to "$need readings done", "url" to Store.image("level$l", 0xFFD54F - l * 0x0800)) },
            "income_period_days" to listOf(7, 15, 30), "appointment_quota" to 10,
            "trial_second" to Store.TRIAL_SECONDS, "trial_warning_second" to 30, "trial_extra_second" to 10,
            "bad_review_reasons" to listOf("The reading was too short", "The seer was late", "The answer was unclear"),
            "allow_seer_delete_account" to 1, "show_tab_redeem_voucher" to 1, "referral_enable" to 1, "referral_bubble_second" to 10,
            "occasion_service_title" to "Auspicious date", "occasion_service_description" to "Ask the seer for a good date for your occasion",
            "limit_call_durations" to listOf(600, 900, 1200), "limit_call_extra_second" to 30, "limit_call_warning_second" to 60,
            "comment_tags" to Store.TAGS.map(Store::tagJson),
            "tip_amounts" to listOf(10, 20, 50), "change_name_enabled_minimum_days" to 30, "jab_yam_daily_free_quota" to 3, "jab_yam_video_url" to Store.jabYamVideo(), "tip_enable" to 1,
            "seer_change_photo_minimum_days" to Store.SEER_PHOTO_DAYS, "seer_change_photo_quota" to Store.SEER_PHOTO_QUOTA, "first_feed_mode" to "list",
            "incomplete_call_expiry_interval_seconds" to Store.INCOMPLETE_CALL_SECONDS, "check_phone_number_daily_free_quota" to 3,
            "filter_seers" to modes, "call_extension_enable" to 1, "call_extension_second" to Store.CALL_EXTENSION_SECONDS,
            "maximum_cheap_service_price" to 50, "shop_banner" to obj("image_url" to Store.image("shop-banner", 0x4FC3F7)),
            // The shop makes a tab of each pay type in coin_types; payment_tabs are for pay types the app does not name.
            "payment_tabs" to emptyList<Any>(),
        )
    }
}
