/*
 * Drives the member side of asking a seer through Robolectric: paying coins for a question,
 * chatting until the seer closes it, the history list, voting and tipping, and pushes that reload
 * an open chat. QuestionSteps holds the steps that depend on the app's login state. It reads the
 * stored access token, calls the stub server as the member or the seeded seer to play the other
 * side, and opens the seer detail, ask and history screens. QuestionScreens reads screens without
 * a real window by laying out lists and collecting their texts, and reaches the chat's view model
 * and dialogs. Each test logs a member in through userWithCoins, sets up server state with api
 * calls, then opens activities and polls with waitUntil until asynchronous loads settle before
 * asserting on views and server read-backs.
 */
package com.ixnorix.ixnorix

import com.ixnorix.ixnorix.QuestionScreens.chatDialog
import com.ixnorix.ixnorix.QuestionScreens.items
import com.ixnorix.ixnorix.QuestionScreens.openChat
import com.ixnorix.ixnorix.QuestionScreens.rows
import com.ixnorix.ixnorix.QuestionScreens.send
import com.ixnorix.ixnorix.QuestionScreens.startedClass
import com.ixnorix.ixnorix.QuestionScreens.texts
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.ixnorix.ixnorix.core.fcm.MyFirebaseMessagingService
import com.ixnorix.ixnorix.core.injection.PreferencesModule
import com.ixnorix.ixnorix.model.Question
import com.ixnorix.ixnorix.questionmessage.model.ConfirmCloseQuestionItem
import com.ixnorix.ixnorix.questionmessage.model.MessageReceiverItem
import com.ixnorix.ixnorix.questionmessage.model.MessageReceiverPhotoItem
import com.ixnorix.ixnorix.questionmessage.model.MessageSenderItem
import com.ixnorix.ixnorix.questionmessage.model.ReclaimCoinQuestionItem
import com.ixnorix.ixnorix.questionmessage.view.QuestionMessageActivity
import com.ixnorix.ixnorix.questionmessage.viewmodel.QuestionMessageViewModel
import com.ixnorix.ixnorix.splash.view.SplashActivity
import com.ixnorix.ixnorix.user.main.view.MainActivity
import com.ixnorix.ixnorix.user.vote.view.VoteActivity
import com.ixnorix.ixnorix.util.BaseMultipleRecyclerViewItem
import com.ixnorix.ixnorix.util.PhotoViewActivity
import com.ixnorix.ixnorix.user.newquestion.view.NewQuestionActivity
import com.ixnorix.ixnorix.user.seerdetail.view.SeerDetailActivity
import com.ixnorix.ixnorix.user.shop.view.ShopActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The steps the question tests share: accounts, the other side's calls, and reading the screens. */
abstract class QuestionSteps : AppTest() {
    /**
     * Reads the access token the app itself stored at login, so server calls act as whoever the
     * app is logged in as; the !! throws when no one is logged in.
     */
    fun token() = PreferencesModule(RuntimeEnvironment.getApplication())
        .let { it.providePreferencesManager(it.provideSharedPreferences()) }.accessToken!!

    /** A call to the stub server as the logged-in account (for the other side of a conversation, and read-backs). */
    fun api(path: String, token: String = token(), vararg fields: Pair<String, Any>): JsonObject =
        Accounts.post("ixnorix.api.url", path, JsonObject().apply {
            // Every call carries the token in its body rather than in a header, so a seer token
            // can be passed in the same way to act as the seer.
            addProperty("access_token", token)
            // Numbers stay JSON numbers and anything else is sent as its string, e.g. "seer_id" to
            // 1 becomes 1 while "photo" to PNG becomes a string.
            fields.forEach { (k, v) -> if (v is Number) addProperty(k, v) else addProperty(k, v.toString()) }
        })

    fun dialogView(activity: FragmentActivity, tag: String): View {
        // A dialog shown moments ago is only committed after pending transactions run; without
        // this the tag lookup can miss it.
        activity.supportFragmentManager.executePendingTransactions()
        // Fails when no fragment carries the tag, because the cast does not accept null.
        return (activity.supportFragmentManager.findFragmentByTag(tag) as DialogFragment).requireView()
    }

    /** The seer detail of seeded seer 1 with its service dialog open (the button waits for the coins and services). */
    fun openServiceDialog(): Pair<SeerDetailActivity, View> {
        val intent = SeerDetailActivity.newIntent(RuntimeEnvironment.getApplication(), null, 1)
        val detail = Robolectric.buildActivity(SeerDetailActivity::class.java, intent).setup().get()
        // The click sits inside the poll, so it is repeated on each pass until a click finally
        // opens the dialog.
        waitUntil {
            detail.findViewById<View>(R.id.buttonSeerService).performClick()
            detail.supportFragmentManager.executePendingTransactions()
            detail.supportFragmentManager.findFragmentByTag("service") != null
        }
        // The activity is returned with the dialog so callers can look up the dialogs the service
        // dialog opens in turn.
        return detail to dialogView(detail, "service")
    }

    /** A new member with coins from a voucher (logged in again, so the app holds the new balance). */
    fun userWithCoins(): String {
        val phone = Accounts.newUser()
        // The first login gives the app a token for the voucher call below.
        Accounts.logInUser(phone)
        api("redeem_voucher.php", token(), "voucher_code" to "WELCOME100")
        Accounts.logInUser(phone)
        // The phone is returned so tests can find this member on the stub server afterwards.
        return phone
    }

    /** From seer detail: a question service, the use-coin dialog, then a recommended question (tag Work) sent. */
    fun askSeer(): Question {
        val (detail, dialog) = openServiceDialog()
        // Picks the service by its visible text, so the row order in the dialog does not matter;
        // first throws if no row says it.
        rows(dialog.findViewById(R.id.recyclerViewDialogService))
            .first { "One question" in texts(it) }.performClick()
        // Confirming spends the coins and starts the ask screen, which next then returns.
        dialogView(detail, "useCoin").findViewById<View>(R.id.confirmButton).performClick()
        val ask = next(detail, NewQuestionActivity::class.java)
        // The recommended tags load asynchronously, and the test waits for all three so the Work
        // row is bound before it is clicked.
        waitUntil { rows(ask.findViewById(R.id.recyclerViewRecommendTags)).size == 3 }
        rows(ask.findViewById(R.id.recyclerViewRecommendTags)).first { "Work" in texts(it) }.performClick()
        rows(ask.findViewById(R.id.recyclerRecommendQuestions))[0].performClick()
        ask.findViewById<View>(R.id.submitQuestionButton).performClick()
        // The ask screen finishes itself once the server accepts the question, and its result
        // carries that question back.
        waitUntil { ask.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(ask).resultCode)
        return shadowOf(ask).resultIntent.getParcelableExtra("question")!!
    }

    /**
     * Logs the seeded seer in directly on the server, independent of the app's session, so the
     * member stays logged in on the device while the seer replies.
     */
    fun seerToken(): String = Accounts.post("ixnorix.api.url", "seer_login.php", JsonObject().apply {
        addProperty("mode", "P"); addProperty("phone_number", Accounts.SEER_PHONE); addProperty("password", Accounts.SEER_PASSWORD)
    })["data"].asJsonObject["access_token"].asString

    /** A question to seeded seer 1, asked on the server by the logged-in member (the app's own asking is job 1). */
    fun askByApi(text: String): Int =
        api("submit_question.php", token(), "seer_id" to 1, "question" to text)["data"].asJsonObject["id"].asInt

    /** The question as the history list holds it, for the screens that open it. */
    fun question(id: Int, userToken: String = token()): Question = listOf(1, 0).flatMap { open ->
        api("get_question_and_live_history.php", userToken, "is_opened" to open)["data"].asJsonArray.map { it.asJsonObject }
    }.first { it["question"]?.isJsonObject == true && it["question"].asJsonObject["id"].asInt == id }
        .let { Gson().fromJson(it["question"], Question::class.java) }

    /**
     * A fresh MainActivity is built when none is given; selecting the bottom menu item switches it
     * to the history tab.
     */
    fun historyTab(main: MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()): MainActivity {
        main.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.menu_history
        return main
    }

    fun historyRow(main: MainActivity, text: String): View {
        var row: View? = null
        // The list may not exist yet, so the lookup is nullable, and its rows arrive
        // asynchronously; the poll repeats both until a row matches.
        waitUntil {
            val list = main.findViewById<RecyclerView?>(R.id.recyclerViewHistory)
            // A row matches when any text inside it contains the wanted text as a substring, e.g.
            // a question text or its last message.
            row = list?.let { rows(it).firstOrNull { r -> texts(r).any { t -> text in t } } }
            row != null
        }
        return row!!
    }

    /**
     * The photo is kept as a Base64 string, and api sends it unchanged as a string field.
     */
    companion object {
        /** A 1x1 PNG, as the app sends photos (Base64). */
        const val PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg=="
    }
}

/** The screen readers the question tests share (the user side in these files, the seer side in QuestionSeerTest). */
object QuestionScreens {
    /** Lays a list out as a screen would, so its rows exist. */
    fun rows(list: RecyclerView): List<View> {
        // A list has no parent window in these tests; measuring it exactly 1080 by 5000 pixels
        // makes its layout manager create rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 5000)
        // Only the rows laid out within that height are returned, so the indexes match the adapter
        // positions only while everything fits.
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /**
     * Walks the tree depth-first. TextView subclasses such as buttons and edit fields count as
     * text, and other views add nothing.
     */
    fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    fun startedClass(from: Activity): String {
        var name: String? = null
        // nextStartedActivity removes the intent it returns, so each call reports the next launch
        // and the same launch is never seen twice.
        waitUntil { shadowOf(from).nextStartedActivity?.also { name = it.component!!.className } != null }
        return name!!
    }

    /** Opens the chat as from the app's own screens: the app is in the foreground already, so no reopening reload. */
    fun openChat(question: Question): QuestionMessageActivity {
        (RuntimeEnvironment.getApplication() as IxnoRixApplication).reOpenApp = false
        // setup takes the activity through create, start and resume, so the chat begins loading at
        // once.
        return Robolectric.buildActivity(QuestionMessageActivity::class.java,
            QuestionMessageActivity.newIntent(RuntimeEnvironment.getApplication(), question)).setup().get()
    }

    /**
     * ViewModelProvider on the activity returns the same view model the chat uses, so this reads
     * the list it shows; it is empty before the first load.
     */
    fun items(chat: QuestionMessageActivity): List<BaseMultipleRecyclerViewItem> =
        ViewModelProvider(chat)[QuestionMessageViewModel::class.java].messagesItem.value ?: emptyList()

    fun send(chat: Activity, text: String) {
        chat.findViewById<EditText>(R.id.etNewMessage).setText(text)
        // The click goes through the screen's own send path, which reads the text just typed.
        chat.findViewById<View>(R.id.buttonSendMessage).performClick()
    }

    /** A dialog the chat's fragment shows. */
    fun chatDialog(chat: QuestionMessageActivity, tag: String): View? {
        // The chat's dialogs belong to this fragment's child manager, not the activity's; the !!
        // throws if the fragment is absent.
        val fragment = chat.supportFragmentManager.findFragmentByTag("QuestionMessageFragment")!!
        fragment.childFragmentManager.executePendingTransactions()
        // Returns null rather than failing when no dialog has the tag, so callers can check for a
        // dialog's absence.
        return (fragment.childFragmentManager.findFragmentByTag(tag) as DialogFragment?)?.requireView()
    }
}

class QuestionTest : QuestionSteps() {
    @Test
    fun askSeerUsesCoinsOrLeadsToShop() {
        // A brand-new member has no coins, so the service dialog offers to buy coins instead of
        // using them.
        Accounts.logInUser(Accounts.newUser())
        val (poor, dialog) = openServiceDialog()
        dialog.findViewById<View>(R.id.buyCoinButton).performClick()
        assertEquals(ShopActivity::class.java.name, startedClass(poor))

        // A second member is logged in with voucher coins, and the seer detail below is opened
        // afresh for that member.
        userWithCoins()
        val question = askSeer()
        assertEquals("Should I change my job?", question.question)
        assertEquals(30, question.coinAmount)
        // The server must have deducted the coins: with 30 charged, 70 remain.
        assertEquals(70, api("get_user_profile.php")["data"].asJsonObject["remaining_coin"].asInt)
    }

    @Test
    fun conversationSendsReceivesAndCloses() {
        userWithCoins()
        val id = askByApi("Is this a good month to move?")
        val chat = openChat(question(id))
        // A question the seer has not answered yet starts with the reclaim-coin item at the top of
        // the chat.
        waitUntil { items(chat).firstOrNull() is ReclaimCoinQuestionItem }
        send(chat, "I was born in May")
        waitUntil { items(chat).any { it is MessageSenderItem && it.message == "I was born in May" } }

        // From here on the seer acts on the server: it reads the member's message, replies with
        // text and then a photo, and closes the question asking for confirmation.
        val seer = seerToken()
        api("read_messages.php", seer, "question_id" to id)
        api("sent_question_message.php", seer, "question_id" to id, "message" to "Yes, after the 15th")
        api("sent_question_message.php", seer, "question_id" to id, "photo" to PNG)
        api("close_question.php", seer, "id" to id, "need_confirmation" to 1)

        // Reopening the chat loads everything the seer did while the first chat was open.
        val again = openChat(question(id))
        // Four items: the close confirmation, the photo, the text reply and the member's own
        // message. The newest comes first, so the seer's text sits below its later photo.
        waitUntil { items(again).size == 4 }
        val shown = items(again)
        assertTrue(shown[0] is ConfirmCloseQuestionItem && shown[1] is MessageReceiverPhotoItem)
        assertEquals("Yes, after the 15th", (shown[2] as MessageReceiverItem).message)
        // The seer's read_messages call shows up as the member's message being read.
        assertTrue((shown[3] as MessageSenderItem).isRead)

        // Rows come out in the same order as the items, so index 1 is the photo row and index 0 is
        // the confirmation.
        val rows = rows(again.findViewById(R.id.recyclerViewMessages))
        rows[1].findViewById<View>(R.id.messageImageView).performClick()
        assertEquals(PhotoViewActivity::class.java.name, startedClass(again))
        // Accepting the close leads the member to rate the seer.
        rows[0].findViewById<View>(R.id.acceptButton).performClick()
        assertEquals(VoteActivity::class.java.name, startedClass(again))
        // The test expects active to be 1 on the server after the member accepts.
        assertEquals(1, question(id).active)
    }

    @Test
    fun historyListsPendingActiveAndClosedAndOpensQuestion() {
        userWithCoins()
        val open = askByApi("Open question")
        // Both questions cost coins from the voucher. The second one is answered and closed
        // without needing confirmation, so it lands in the closed part of the history.
        val closed = askByApi("Closed question")
        val seer = seerToken()
        api("sent_question_message.php", seer, "question_id" to closed, "message" to "Done")
        api("close_question.php", seer, "id" to closed, "need_confirmation" to 0)
        // Using a coin service without asking yet adds a row that offers a new-question button for
        // seeded seer 1.
        api("use_coin.php", token(), "seer_id" to 1, "seer_service_id" to 5)

        val main = historyTab()
        // Waiting for one row proves the list has loaded before the other rows are inspected.
        historyRow(main, "Closed question")
        val list = main.findViewById<RecyclerView>(R.id.recyclerViewHistory)
        // Finds that row by the seer's name together with the button, since it carries no question
        // text.
        assertTrue(rows(list).any { r -> texts(r).any { "Madam Rose" in it } && r.findViewById<View?>(R.id.newQuestionButton) != null })
        val openRow = historyRow(main, "Open question") // not answered yet: its text shows once, with no last message
        assertEquals(View.GONE, openRow.findViewById<View>(R.id.tvLastMessage).visibility)
        openRow.performClick()
        val chat = next(main, QuestionMessageActivity::class.java)
        // The chat opened from the row is bound to the tapped question's id.
        assertEquals(open, ViewModelProvider(chat)[QuestionMessageViewModel::class.java].getQuestionId())
    }

    @Test
    fun voteFromHistoryRatesSeerOnServer() {
        userWithCoins()
        val id = askByApi("Vote question")
        val seer = seerToken()
        api("sent_question_message.php", seer, "question_id" to id, "message" to "Answer")
        // Closing without confirmation lets the history row offer a vote at once.
        api("close_question.php", seer, "id" to id, "need_confirmation" to 0)

        val main = historyTab()
        historyRow(main, "Vote question").findViewById<View>(R.id.boxVoteSeer).performClick()
        val vote = next(main, VoteActivity::class.java)
        // The review button appears only after the vote screen has loaded what it needs.
        waitUntil { vote.findViewById<View>(R.id.reviewButton).visibility == View.VISIBLE }
        vote.findViewById<android.widget.RatingBar>(R.id.seerReviewRatingBar).rating = 5f
        vote.findViewById<EditText>(R.id.etComment).setText("Very accurate reading")
        vote.findViewById<View>(R.id.reviewButton).performClick()
        waitUntil { vote.isFinishing }
        // get_comments returns the seer's public comments, so the new comment must appear in them
        // as text.
        val comments = api("get_comments.php", token(), "seer_id" to 1)["data"].toString()
        assertTrue(comments, "Very accurate reading" in comments)
        // The question is marked voted on the server, which the history reads back as 1.
        assertEquals(1, question(id).voted)

        // edited later from the seer's comments
        val detail = Robolectric.buildActivity(SeerDetailActivity::class.java,
            SeerDetailActivity.newIntent(RuntimeEnvironment.getApplication(), null, 1)).setup().get()
        // The comments load asynchronously, so the member's own comment is found by its text once
        // it appears.
        var mine: View? = null
        waitUntil {
            mine = rows(detail.findViewById(R.id.commentRecyclerView)).firstOrNull { r -> texts(r).any { "Very accurate reading" in it } }
            mine != null
        }
        // Tapping the member's own comment reopens the vote screen in edit mode with the earlier
        // comment.
        mine!!.findViewById<View>(R.id.layoutInfo).performClick()
        val edit = next(detail, VoteActivity::class.java)
        edit.findViewById<EditText>(R.id.etComment).setText("Edited: accurate")
        edit.findViewById<android.widget.RatingBar>(R.id.seerReviewRatingBar).rating = 4f
        edit.findViewById<View>(R.id.reviewButton).performClick()
        waitUntil { edit.isFinishing }
        val edited = api("get_comments.php", token(), "seer_id" to 1)["data"].toString()
        // Editing replaces the comment, so the old text must be gone, not merely joined by the new
        // one.
        assertTrue(edited, "Edited: accurate" in edited && "Very accurate reading" !in edited)
    }

    @Test
    fun lowVoteGivesReasonTopVoteTipsSeerThenAppVoteIsOffered() {
        // The phone is kept to find the member's id for the bank transfer approval.
        val phone = userWithCoins()
        val seer = seerToken()
        val (low, top) = askByApi("Low vote question") to askByApi("Top vote question")
        for (id in listOf(low, top)) {
            api("sent_question_message.php", seer, "question_id" to id, "message" to "Answer")
            api("close_question.php", seer, "id" to id, "need_confirmation" to 0)
        }
        // A bank-transfer slip is uploaded and then approved on the stub server, which credits the
        // member with bought coins.
        api("upload_bank_transfer_slip.php", token(), "transaction_type_id" to 1, "bank_id" to 1, "photo" to "http://slip")
        TestServer.approveBankTransfer(TestServer.memberId(phone))
        // Reads the seer's coin balance from the server, so the tip can be measured as a
        // difference.
        val coins = { api("get_seer_user_profile.php", seer)["data"].asJsonObject["coin"].asInt }
        val before = coins()
        // From the app's start: the splash screen stores the settings the vote screen reads (tags, reasons, tips).
        val main = historyTab(next(Robolectric.buildActivity(SplashActivity::class.java).setup().get(), MainActivity::class.java))
        // Both votes start the same way: open the row's vote screen, wait until it is ready, and
        // set the stars.
        val vote = { text: String, stars: Float ->
            historyRow(main, text).findViewById<View>(R.id.boxVoteSeer).performClick()
            next(main, VoteActivity::class.java).also {
                waitUntil { it.findViewById<View>(R.id.reviewButton).visibility == View.VISIBLE }
                it.findViewById<android.widget.RatingBar>(R.id.seerReviewRatingBar).rating = stars
            }
        }

        // Two stars and a bad tag: the review asks for the reason, typed on the sheet's last ("other") page.
        val poor = vote("Low vote question", 2f)
        // The low rating brings up the rating's tags, two here, and the first one is chosen.
        waitUntil { poor.findViewById<ViewGroup>(R.id.flexLayoutTag).childCount == 2 }
        poor.findViewById<ViewGroup>(R.id.flexLayoutTag).getChildAt(0).performClick()
        poor.findViewById<View>(R.id.reviewButton).performClick()
        val sheet = poor.supportFragmentManager.findFragmentById(R.id.fragmentContainer)!!.childFragmentManager
            .also { it.executePendingTransactions() }.findFragmentByTag("badReviewReason")!!.requireView()
        // The last row of the reason sheet is the one that takes free text.
        rows(sheet.findViewById(R.id.recyclerView)).last().findViewById<View>(R.id.textView).performClick()
        // The question id in the reason keeps this run's text apart from other reasons recorded
        // against seer 1.
        sheet.findViewById<TextInputLayout>(R.id.filledTextField).editText!!.setText("The answer came late $low")
        sheet.findViewById<View>(R.id.confirmButton).performClick()
        waitUntil { poor.isFinishing }
        // The reason is checked against the stub server's store for seer 1.
        assertTrue("The answer came late $low" in TestServer.badReviewReasons(1))

        // Five stars with all of the member's 140 coins (40 left and 100 bought) as a tip: so large a tip asks first, then goes to the seer.
        val good = vote("Top vote question", 5f)
        // Tip amounts are built after the screen loads; each chip is tagged with its coin amount,
        // so 140 is found by tag.
        waitUntil { good.findViewById<ViewGroup>(R.id.fbTipAmount).childCount > 0 }
        val tip = good.findViewById<ViewGroup>(R.id.fbTipAmount).findViewWithTag<View>(140)
        tip.performClick()
        // The chip's selection is applied asynchronously, and the review must not be sent before
        // it holds.
        waitUntil { tip.isSelected }
        good.findViewById<View>(R.id.reviewButton).performClick()
        val confirm = good.supportFragmentManager.findFragmentById(R.id.fragmentContainer)!!.childFragmentManager
            .also { it.executePendingTransactions() }.findFragmentByTag("dialogFragment")!!.requireView()
        // The warning names the tip amount, and is matched through the same string resource filled
        // with 140.
        assertTrue(good.getString(R.string.alert_vote_fragment_give_tip_too_much_desc, 140) in texts(confirm))
        confirm.findViewById<View>(R.id.confirmButton).performClick()
        waitUntil { good.isFinishing }
        // The whole tip reaches the seer: the balance rises by exactly 140 and the member is left
        // with none.
        assertEquals(before + 140, coins())
        assertEquals(0, api("get_user_profile.php")["data"].asJsonObject["remaining_coin"].asInt)

        // Back on the main screen, five stars offer the Play Store vote; Play's review service is absent here, so it ends there.
        shadowOf(main).receiveResult(good.intent, shadowOf(good).resultCode, shadowOf(good).resultIntent)
        dialogView(main, "VOTE_PLAY_STORE").findViewById<View>(R.id.voteButton).performClick()
        // The dialog counts as closed once its fragment is gone from the manager.
        waitUntil { main.supportFragmentManager.findFragmentByTag("VOTE_PLAY_STORE") == null }
    }

    @Test
    fun pushMessageReloadsOpenQuestion() {
        userWithCoins()
        val id = askByApi("Push question")
        val chat = openChat(question(id))
        // Waits for the first load, so the pushed reply below arrives on a chat that is already
        // showing.
        waitUntil { items(chat).isNotEmpty() }
        // Each push first stores the seer's message on the server and then delivers a push message
        // straight to the messaging service, as if it came from the platform.
        val push = { text: String ->
            api("sent_question_message.php", seerToken(), "question_id" to id, "message" to text)
            Robolectric.setupService(MyFirebaseMessagingService::class.java)
                .onMessageReceived(RemoteMessage.Builder("app@fcm").addData("type", "3").addData("alert", text).build())
        }
        push("Reply by push")
        // The open chat must reload on the push and show the new reply.
        waitUntil { items(chat).any { it is MessageReceiverItem && it.message == "Reply by push" } }

        val main = historyTab()
        // The history row shows the latest message as its text.
        historyRow(main, "Reply by push")
        push("Second reply by push")
        // A second push while the history is showing updates that row's text again.
        historyRow(main, "Second reply by push")
    }
}
