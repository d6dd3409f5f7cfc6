/*
 * Drives the user side of the app under Robolectric against the stub server. Each test either logs
 * a member in through Accounts or goes through mode selection as a guest, starts the app at
 * SplashActivity, then taps real views and waits with waitUntil until the asynchronous answers
 * reach the main looper. The private helpers find fragments and views, and build a RecyclerView
 * row on demand so it can be clicked. They also call the server's API directly, to seed favourites
 * and comments or to read state back. TestServer hooks change server state (notices, suspension,
 * ended sessions) before or during a test, and the @Before hook puts the app in the foreground so
 * MainActivity's first resume loads data.
 */
package com.ixnorix.ixnorix

import android.app.Activity
import android.app.Instrumentation
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonObject
import com.ixnorix.ixnorix.core.extension.CipherExtension
import com.ixnorix.ixnorix.core.injection.PreferencesModule
import com.ixnorix.ixnorix.deeplink.SchemeActivity
import com.ixnorix.ixnorix.dialog.AlertDialog
import com.ixnorix.ixnorix.dialog.AlertNoticeDialog
import com.ixnorix.ixnorix.dialog.ForceLoginDialog
import com.ixnorix.ixnorix.splash.view.SelectModeActivity
import com.ixnorix.ixnorix.splash.view.SplashActivity
import com.ixnorix.ixnorix.user.article.ArticleActivity
import com.ixnorix.ixnorix.user.article.SingleArticleActivity
import com.ixnorix.ixnorix.user.check_horo_free.view.CheckHoroFreeFragment
import com.ixnorix.ixnorix.user.jabyam.view.JabYamActivity
import com.ixnorix.ixnorix.user.main.view.MainActivity
import com.ixnorix.ixnorix.user.number_prediction.view.NumberPredictionActivity
import com.ixnorix.ixnorix.user.profile.view.SeerFavoriteAdapter
import com.ixnorix.ixnorix.user.profile.view.UserProfileFragment
import com.ixnorix.ixnorix.user.searchseer.view.FilterSeerAdapter
import com.ixnorix.ixnorix.user.searchseer.view.SearchSeerFragment
import com.ixnorix.ixnorix.user.searchseer.view.SearchSeerListFragment
import com.ixnorix.ixnorix.user.searchseer.view.SeerListAdapter
import com.ixnorix.ixnorix.user.seerdetail.view.SeerDetailActivity
import com.ixnorix.ixnorix.user.seerdetail.view.SeerDetailFragment
import com.ixnorix.ixnorix.user.shop.view.ShopActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadow.api.Shadow
import org.robolectric.util.ReflectionHelpers

/** User mode, part 1 (issue 7): finding seers, seer detail, favourites, articles, deep links, free tab, alerts. */
class UserBrowseTest : AppTest() {
    /**
     * Display names the feed must contain before a test treats it as loaded; the waits use
     * containsAll, so any other seers the server lists do not break them.
     */
    private val seeded = listOf("Madam Rose", "Master Chai", "Luna", "Uncle Somchai")
    /**
     * Luna's seer id on the stub server, used for the favourite calls and compared with the ids
     * the server and the filtered list return.
     */
    private val luna = 13

    /**
     * A getter, so each use reads the application Robolectric set up for the running test rather
     * than one cached from an earlier test.
     */
    private val app get() = RuntimeEnvironment.getApplication() as IxnoRixApplication

    /**
     * The app coming to the foreground, as ProcessLifecycleOwner tells IxnoRixApplication on a real device (it is not
     * started under Robolectric): MainActivity's first resume then loads the feed and the profile.
     */
    @Before
    fun foreground() = app.onAppForegrounded()

    /**
     * Reads the token from the member's stored preferences; the !! fails the test at once when no
     * member is logged in, as for a guest.
     */
    private fun accessToken() =
        PreferencesModule(app).let { it.providePreferencesManager(it.provideSharedPreferences()) }.accessToken!!

    /** Splash -> MainActivity, as the launcher starts the app of a member who is logged in. */
    private fun startMain(): ActivityController<MainActivity> {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // SplashActivity decides where to go; the test takes the Intent it started and builds
        // MainActivity from it, so MainActivity gets the same extras.
        var intent: Intent? = null
        // nextStartedActivity removes the intent it returns, so the also captures it in the same
        // call that tests it for null.
        waitUntil { shadowOf(splash).nextStartedActivity?.also { intent = it } != null }
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup()
    }

    /** Splash -> SelectMode -> user: a guest. */
    private fun startMainAsGuest(): MainActivity {
        // next returns the built activity of the given class that the first activity started; the
        // user button then picks user mode with no login.
        val select = next(Robolectric.buildActivity(SplashActivity::class.java).setup().get(), SelectModeActivity::class.java)
        select.binding.userButton.performClick()
        return next(select, MainActivity::class.java)
    }

    /**
     * Fragments inflate after the activity's setup, so this waits until the fragment has a view
     * holding the id; the also keeps the view found on the successful try.
     */
    private fun <T : View> view(fragment: androidx.fragment.app.Fragment, id: Int): T {
        var found: T? = null
        waitUntil { fragment.view?.findViewById<T>(id)?.also { found = it } != null }
        return found!!
    }

    /**
     * single() fails the test if the activity holds no feed fragment or more than one.
     */
    private fun feed(main: MainActivity) = main.supportFragmentManager.fragments.filterIsInstance<SearchSeerFragment>().single()

    private fun listFragment(main: MainActivity) =
        feed(main).childFragmentManager.fragments.filterIsInstance<SearchSeerListFragment>().single()

    /**
     * The adapter's data list; tests check this data instead of laid-out rows, and use row() when
     * they need a view to click.
     */
    private fun shown(list: RecyclerView) = (list.adapter as SeerListAdapter).feedList

    /** The row the list's adapter builds for this position, as the list shows it. */
    private fun RecyclerView.row(position: Int): View {
        @Suppress("UNCHECKED_CAST")
        val a = adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        // Creates and binds a fresh holder for the position, so a click reaches whatever listener
        // the adapter sets while binding, without depending on the list having laid out that row.
        val holder = a.createViewHolder(this, a.getItemViewType(position))
        a.bindViewHolder(holder, position)
        return holder.itemView
    }

    /** Opens a seer's detail from the feed, as a tap on its card does. */
    private fun openSeer(main: MainActivity, name: String): SeerDetailActivity {
        val list = view<RecyclerView>(listFragment(main), R.id.seerListRecyclerView)
        // The feed loads asynchronously, so wait until the seer is in the data before taking its
        // position.
        waitUntil { shown(list).any { it.displayName == name } }
        list.row(shown(list).indexOfFirst { it.displayName == name }).performClick()
        val detail = next(main, SeerDetailActivity::class.java)
        // The detail fills in the name only when the seer's profile arrives, so this wait ensures
        // the returned activity shows the right seer.
        waitUntil { detail.findViewById<TextView>(R.id.tvSeerDisplayName).text == name }
        return detail
    }

    private fun selectTab(main: MainActivity, id: Int) {
        // Setting selectedItemId acts like a tap on that bottom-bar item; idling the main looper
        // lets the fragment switch run before the caller looks for the fragment.
        main.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = id
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun freeTab(main: MainActivity) = main.supportFragmentManager.fragments.filterIsInstance<CheckHoroFreeFragment>().single()

    /**
     * Reads the favourites back from the API instead of the UI, so a test proves a tap reached the
     * server; returns the seer ids in the server's order.
     */
    private fun favourites(): List<Int> =
        Accounts.post("ixnorix.api.url", "get_favorite_seers.php", JsonObject().apply { addProperty("access_token", accessToken()) })
            .getAsJsonArray("data").map { it.asJsonObject["id"].asInt }

    /**
     * Opens a URL the way the system delivers a link: an ACTION_VIEW Intent with the URL as its
     * data, and the SchemeActivity returned after setup.
     */
    private fun link(url: String): SchemeActivity =
        Robolectric.buildActivity(SchemeActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(url))).setup().get()

    @Test
    fun feedListsTheSeersAndFilterAndTextSearchNarrowIt() {
        Accounts.logInUser(Accounts.newUser())
        val main = startMain().get()
        val list = view<RecyclerView>(listFragment(main), R.id.seerListRecyclerView)
        // containsAll rather than equality, so the wait ends once every seeded seer is listed,
        // whatever else is there.
        waitUntil { shown(list).map { it.displayName }.containsAll(seeded) }

        val filters = view<RecyclerView>(listFragment(main), R.id.rvFilter)
        waitUntil { (filters.adapter as FilterSeerAdapter).filterSeer.isNotEmpty() }
        // Clicks the chip titled Palmistry; the next wait takes skill 3 to be that chip's skill.
        filters.row((filters.adapter as FilterSeerAdapter).filterSeer.indexOfFirst { it.title == "Palmistry" }).performClick()
        // isNotEmpty is needed because all() is true on an empty list, which would let the wait
        // pass before the filtered answer arrives.
        waitUntil { shown(list).isNotEmpty() && shown(list).all { 3 in it.skills } }
        assertTrue(shown(list).any { it.displayName == "Luna" })
        assertEquals(listOf("Palmistry"), (filters.adapter as FilterSeerAdapter).filterSeer.filter { it.isSelected }.map { it.title }) // one chip lit

        val feed = feed(main)
        view<View>(feed, R.id.seerFilterImageView).performClick()
        val modes = view<RecyclerView>(feed, R.id.recyclerViewSearch)
        // Clicks the last entry of the search-mode list; the test then types in the search box and
        // expects seer names in the results.
        modes.row(modes.adapter!!.itemCount - 1).performClick()
        view<EditText>(feed, R.id.searchSeerEditText).setText("luna")
        val results = view<RecyclerView>(feed, R.id.recyclerViewSearchSeer)
        waitUntil { results.adapter!!.itemCount > 0 }
        // The query "luna" is lowercase, yet exactly one row named Luna comes back, so the search
        // matches regardless of case.
        assertEquals(listOf("Luna"), (0 until results.adapter!!.itemCount).map {
            results.row(it).findViewById<TextView>(R.id.seerNameTextView).text.toString()
        })
    }

    @Test
    fun seerDetailShowsTheProfileAndTheFavouriteReachesTheServer() {
        Accounts.logInUser(Accounts.newUser())
        val detail = openSeer(startMain().get(), "Luna")
        val fragment = detail.supportFragmentManager.fragments.filterIsInstance<SeerDetailFragment>().single()
        assertEquals("Palm and number readings, calm and clear.", view<TextView>(fragment, R.id.tvSeerDescription).text)
        // The seer's header leaves room: the profile starts on the first screen, above the service button.
        val profileTop = IntArray(2).also { detail.findViewById<View>(R.id.fragmentContainer).getLocationInWindow(it) }[1]
        assertTrue(profileTop < detail.window.decorView.height - detail.findViewById<View>(R.id.buttonSeerService).height)
        val heart = view<ImageView>(fragment, R.id.seerFavoriteVector)
        // PorterDuffColorFilter compares equal when colour and mode match, so comparing with the
        // heart's current filter tells which state it shows.
        fun tint(color: Int) = PorterDuffColorFilter(ContextCompat.getColor(detail, color), PorterDuff.Mode.SRC_ATOP)

        view<View>(fragment, R.id.buttonFavorite).performClick()
        // The first tap turns the heart red once the server answers, and the server then lists
        // only Luna.
        waitUntil { heart.colorFilter == tint(R.color.color_red) }
        assertEquals(listOf(luna), favourites())
        // A second tap on the same button removes the favourite: a transparent tint and an empty
        // list on the server.
        view<View>(fragment, R.id.buttonFavorite).performClick()
        waitUntil { heart.colorFilter == tint(android.R.color.transparent) }
        assertEquals(emptyList<Int>(), favourites())

        // The report sheet's confirm button stays off until a reason is typed.
        detail.findViewById<View>(R.id.btnReportSeer).performClick()
        var sheet: View? = null
        // The report sheet is a fragment tagged reportSeer; its view exists only after the
        // fragment transaction runs, hence the wait.
        waitUntil { detail.supportFragmentManager.findFragmentByTag("reportSeer")?.view?.also { sheet = it } != null }
        val confirm = sheet!!.findViewById<View>(R.id.btnConfirm)
        assertFalse(confirm.isEnabled)
        sheet!!.findViewById<EditText>(R.id.edtReason).setText("Rude during the reading")
        assertTrue(confirm.isEnabled)
    }

    @Test
    fun aGuestIsAskedToLogInBeforeAPaidAction() {
        // A guest has no token, so the service button must show the forceLogin dialog.
        val detail = openSeer(startMainAsGuest(), "Master Chai")
        detail.findViewById<View>(R.id.buttonSeerService).performClick()
        waitUntil { detail.supportFragmentManager.findFragmentByTag("forceLogin") is ForceLoginDialog }
    }

    @Test
    fun favouritesShowInTheProfileTab() {
        Accounts.logInUser(Accounts.newUser())
        // Seeds the favourite through the API before MainActivity starts, with value 1, so the
        // profile's first load must already list Luna.
        Accounts.post("ixnorix.api.url", "set_favorite_seer.php", JsonObject().apply {
            addProperty("access_token", accessToken()); addProperty("seer_id", luna); addProperty("value", 1)
        })
        val main = startMain().get()
        selectTab(main, R.id.menu_user_profile)
        val profile = main.supportFragmentManager.fragments.filterIsInstance<UserProfileFragment>().single()
        val list = view<RecyclerView>(profile, R.id.seerFavoriteRecyclerView)
        // Equality with a one-element list also checks that this new member has no other
        // favourite.
        waitUntil { (list.adapter as SeerFavoriteAdapter).seerList.map { it.displayName } == listOf("Luna") }
    }

    @Test
    fun theArticlesPageOpensFromTheFreeTab() {
        val main = startMainAsGuest()
        selectTab(main, R.id.menu_check_horo_free)
        view<View>(freeTab(main), R.id.btnArticle).performClick()
        val articles = next(main, ArticleActivity::class.java)
        val web = articles.findViewById<WebView>(R.id.articleWebView)
        // The WebView loads asynchronously; lastLoadedUrl stays null until the page is requested,
        // then the exact URL is checked.
        waitUntil { shadowOf(web).lastLoadedUrl != null }
        assertEquals("https://news-portal.example/articles.php?open=app", shadowOf(web).lastLoadedUrl)
    }

    @Test
    fun theFreeTabLinksToNumberPredictionAndJabYam() {
        val main = startMainAsGuest()
        selectTab(main, R.id.menu_check_horo_free)
        val tab = freeTab(main)
        view<View>(tab, R.id.btnNumberHoro).performClick()
        // nextStartedActivity removes each intent it returns, so the second assertion sees only
        // the start from the JabYam button.
        assertEquals(NumberPredictionActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        view<View>(tab, R.id.btnJabYam).performClick()
        assertEquals(JabYamActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun aShareLinkTheAppMadeOpensTheSeersDetail() {
        Accounts.logInUser(Accounts.newUser())
        val detail = openSeer(startMain().get(), "Luna")
        val fragment = detail.supportFragmentManager.fragments.filterIsInstance<SeerDetailFragment>().single()
        view<View>(fragment, R.id.buttonShare).performClick()
        // Sharing starts a chooser; the intent it offers sits in the chooser's EXTRA_INTENT, and
        // that intent's text is the link the test then opens.
        val chooser = shadowOf(detail).nextStartedActivity
        val url = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!

        // A link first leads to SplashActivity, which then opens the detail of the seer the link
        // names; the final wait checks the name shown.
        val splash = next(link(url), SplashActivity::class.java)
        val opened = next(splash, SeerDetailActivity::class.java)
        waitUntil { opened.findViewById<TextView>(R.id.tvSeerDisplayName).text == "Luna" }
    }

    @Test
    fun anArticleLinkOpensTheArticle() {
        // The link's id 7 reappears as id=7 in the URL the article page loads.
        val splash = next(link("https://www.fortune-app.example/article.php?id=7"), SplashActivity::class.java)
        val article = next(splash, SingleArticleActivity::class.java)
        val web = article.findViewById<WebView>(R.id.articleWebView)
        waitUntil { shadowOf(web).lastLoadedUrl != null }
        assertEquals("https://article.example/article.php?open=app&id=7", shadowOf(web).lastLoadedUrl)
        next(link("https://www.fortune-app.example/article.php?id=seven"), SplashActivity::class.java) // no number: the app's start
    }

    @Test
    fun inSeerModeASeerLinkShowsTheAlert() {
        Accounts.logInSeer()
        // The seer link carries the seer id as JSON encrypted with the app's CipherExtension, then
        // URL-encoded into the id parameter.
        val id = CipherExtension().aesEncrypt(app, "{\"seer_id\":\"$luna\"}")!!
        val scheme = link("https://www.fortune-app.example/web/seer.php?id=" + Uri.encode(id))
        // In seer mode the link does not open a detail: the scheme activity shows the AlertDialog
        // and starts no activity, hence the null check.
        waitUntil { scheme.supportFragmentManager.findFragmentByTag("AlertDialog") is AlertDialog }
        assertNull(shadowOf(scheme).nextStartedActivity)
    }

    /** The favourites filter lists only the member's favourites; the text search needs two characters. */
    @Test
    fun theFavouritesFilterAndTheTextSearchMinimum() {
        Accounts.logInUser(Accounts.newUser())
        // Seeds the favourite through the api helper below before the app starts, so the favourite
        // filter has exactly one seer to show.
        api(accessToken(), "set_favorite_seer.php", "seer_id" to luna, "value" to 1)
        val main = startMain().get()
        val list = view<RecyclerView>(listFragment(main), R.id.seerListRecyclerView)
        waitUntil { shown(list).map { it.displayName }.containsAll(seeded) }
        val filters = view<RecyclerView>(listFragment(main), R.id.rvFilter)
        // Picks the favourites chip by its mode, not by its title.
        filters.row((filters.adapter as FilterSeerAdapter).filterSeer.indexOfFirst { it.mode == "favorite" }).performClick()
        // Equality with [13] shows the filter lists Luna and no other seer.
        waitUntil { shown(list).map { it.id } == listOf(luna) }

        val feed = feed(main)
        view<View>(feed, R.id.seerFilterImageView).performClick()
        val modes = view<RecyclerView>(feed, R.id.recyclerViewSearch)
        modes.row(modes.adapter!!.itemCount - 1).performClick()
        val text = view<EditText>(feed, R.id.searchSeerEditText)
        val results = view<RecyclerView>(feed, R.id.recyclerViewSearchSeer)
        text.setText("ma")
        // "ma" matches at least Madam Rose and Master Chai, hence >= 2.
        waitUntil { results.adapter!!.itemCount >= 2 }
        text.setText("m")
        // After one letter the results drop to zero, although "m" alone matches more names than
        // "ma".
        waitUntil { results.adapter!!.itemCount == 0 }
    }

    private fun api(token: String, path: String, vararg fields: Pair<String, Any>) =
        Accounts.post("ixnorix.api.url", path, JsonObject().apply {
            addProperty("access_token", token)
            fields.forEach { (k, v) -> if (v is Number) addProperty(k, v) else addProperty(k, v.toString()) }
        })

    /** Comments on a seer as members leave them: each redeems the vouchers, asks five one-question readings, rates each. */
    private fun comment(seerId: Int, count: Int) {
        // Each voter gives at most five ratings, so (count + 4) / 5 rounds up: count 25 gives five
        // voters, count 22 also gives five.
        for (member in 0 until (count + 4) / 5) {
            val phone = Accounts.newUser("Voter")
            // Logs the new voter in by phone number and the shared test password in mode P, and
            // keeps only the access token from the answer's data.
            val token = Accounts.post("ixnorix.api.url", "login.php", JsonObject().apply {
                addProperty("mode", "P"); addProperty("phone_number", phone); addProperty("password", Accounts.PASSWORD)
            })["data"].asJsonObject["access_token"].asString
            listOf("WELCOME100", "LUCKY50").forEach { api(token, "redeem_voucher.php", "voucher_code" to it) }
            // minOf caps the last voter at what remains: for count 22 the fifth voter (member 4)
            // asks 22 - 20 = 2; each question's id from submit_question.php is used in its vote.
            repeat(minOf(5, count - member * 5)) {
                val question = api(token, "submit_question.php", "seer_id" to seerId, "question" to "Question $it")["data"].asJsonObject["id"].asInt
                api(token, "submit_vote.php", "seer_id" to seerId, "question_id" to question, "rating" to 5, "description" to "Reading $it")
            }
        }
    }

    @Test
    fun commentsLoadAPageAtATimeAsTheDetailScrollsDown() {
        // Seeds 25 rated readings for seer 19, the seer opened below as Uncle Somchai, from five
        // voters.
        comment(19, 25)
        val detail = openSeer(startMainAsGuest(), "Uncle Somchai")
        val comments = detail.supportFragmentManager.fragments.filterIsInstance<SeerDetailFragment>().single().commentsAdapter
        // The first load holds exactly 20 comments, so reaching 25 needs a second page.
        waitUntil { comments.comments.size == 20 }
        // Scrolls far past the end to reach the bottom and trigger the next page; NestedScrollView
        // clamps the target to its content.
        detail.findViewById<NestedScrollView>(R.id.seerDetailScrollView).scrollTo(0, 1_000_000)
        waitUntil { comments.comments.size >= 25 }
        // As many distinct ids as comments shows no comment was added twice across the pages.
        assertEquals(comments.comments.size, comments.comments.map { it.id }.distinct().size)
    }

    /** Two notices: one shown at most once an hour, one every time; each shows its picture until closed, one at a time. */
    @Test
    fun alertNoticesShowOncePerTheirInterval() {
        val phone = Accounts.newUser()
        Accounts.logInUser(phone)
        val member = TestServer.memberId(phone)
        // One notice shows at most once every 3600 seconds; the next, with 0, may show on every
        // check.
        val hourly = TestServer.addAlertNotice(member, 3600)
        val always = TestServer.addAlertNotice(member, 0)
        val controller = startMain()
        // The notice the manager shows (in whichever MainActivity of this JVM observes it first), once its picture has loaded.
        val showing = AlertNoticeManager.javaClass.getDeclaredField("showingAlertNoticeDialog").apply { isAccessible = true }
        fun shownNotice(): AlertNoticeDialog {
            var dialog: AlertNoticeDialog? = null
            // A notice counts as shown once its dialog is showing and its card cvDialog is
            // visible, which happens after the picture loads.
            waitUntil { (showing.get(AlertNoticeManager) as AlertNoticeDialog?)?.takeIf { it.dialog?.isShowing == true }
                ?.takeIf { it.requireView().findViewById<View>(R.id.cvDialog).visibility == View.VISIBLE }?.also { dialog = it } != null }
            return dialog!!
        }
        fun closeNotice(): Int {
            val dialog = shownNotice()
            dialog.requireView().findViewById<View>(R.id.btnClose).performClick()
            // Waits until the manager lets go of this dialog, so the next shownNotice cannot
            // return the one just closed.
            waitUntil { showing.get(AlertNoticeManager) !== dialog }
            return dialog.alertNotice.id
        }
        // The notices show one at a time, hourly first; closing it brings the next.
        assertEquals(listOf(hourly, always), listOf(closeNotice(), closeNotice()))

        // The app comes back to the foreground: the profile's answer carries both notices again. A tap on the picture opens the shop.
        app.onAppForegrounded()
        // Pausing and resuming re-runs MainActivity's resume after the foreground call, which
        // loads the profile and its notices again.
        controller.pause().resume()
        val notice = shownNotice()
        // Only the every-time notice shows now; the hourly one is still inside its 3600-second
        // window.
        assertEquals(always, notice.alertNotice.id)
        notice.requireView().findViewById<View>(R.id.ivImage).performClick()
        // That MainActivity may be an earlier test's: the instrumentation it was started with records what it starts.
        val started = Shadow.extract<Any>(ReflectionHelpers.getField<Instrumentation>(notice.requireActivity(), "mInstrumentation"))
        // generateSequence ends at the first null, so any scans the recorded starts until one
        // targets ShopActivity.
        assertTrue(generateSequence { ReflectionHelpers.callInstanceMethod<Intent?>(started, "getNextStartedActivity") }
            .any { it.component?.className == ShopActivity::class.java.name })
    }

    @Test
    fun aSuspendedMemberGetsTheBlockAlert() {
        val phone = Accounts.newUser()
        Accounts.logInUser(phone)
        // Suspends the member on the server before the app starts, so MainActivity's first load
        // meets the suspension.
        TestServer.suspendMember(TestServer.memberId(phone))
        val main = startMain().get()
        var alert: AlertDialog? = null
        waitUntil { (main.supportFragmentManager.findFragmentByTag("alertBlock") as? AlertDialog)?.also { alert = it } != null }
        // This alert can be dismissed, unlike the ended-session alert in the next test.
        assertTrue(alert!!.isCancelable)
    }

    @Test
    fun anEndedSessionLogsOutToModeSelection() {
        val phone = Accounts.newUser()
        Accounts.logInUser(phone)
        val main = startMain().get()
        // Ends the sessions after MainActivity is up, so a later call with the stored token meets
        // the ended session; opening the profile tab makes such a call.
        TestServer.endSessions(TestServer.memberId(phone))
        selectTab(main, R.id.menu_user_profile)
        var alert: AlertDialog? = null
        // Also waits for the dialog's view, because the OK button is looked up in it.
        waitUntil { (main.supportFragmentManager.findFragmentByTag("alertBlock") as? AlertDialog)?.also { alert = it }?.view != null }
        assertFalse(alert!!.isCancelable)
        alert!!.requireView().findViewById<View>(R.id.okButton).performClick()
        next(main, SelectModeActivity::class.java)
        // After OK the app goes to mode selection and no access token remains stored.
        assertNull(PreferencesModule(app).let { it.providePreferencesManager(it.provideSharedPreferences()) }.accessToken)
    }
}
