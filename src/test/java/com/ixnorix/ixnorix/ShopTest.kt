/*
 * Tests the member's coin shop end to end under Robolectric: one tab per payment type, Play
 * Billing with no service behind it, the web card payment, bank transfer with a slip and approval,
 * vouchers and referral codes. The top-level helpers userMain and fromTab extend AppTest, so other
 * test classes can also log a new member in and open an activity from a bottom-navigation tab.
 * Inside the class, tab, buy, dialogText, dialogView and bankTransfer wait for pager pages, list
 * rows and tagged dialogs before clicking. profile and coinAlert read the member's state back from
 * the server through a fresh login, so each assertion compares the screen with stored data.
 */
package com.ixnorix.ixnorix

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.util.Base64
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import com.ixnorix.ixnorix.splash.view.SplashActivity
import com.ixnorix.ixnorix.user.main.view.MainActivity
import com.ixnorix.ixnorix.user.shop.view.BankTransferActivity
import com.ixnorix.ixnorix.user.shop.view.NewPaymentWebViewFragment
import com.ixnorix.ixnorix.user.shop.view.PaymentWebViewActivity
import com.ixnorix.ixnorix.user.shop.view.ShareReferralCodeActivity
import com.ixnorix.ixnorix.user.shop.view.ShopActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.io.ByteArrayOutputStream

/** A new member, logged in, at the app's main screen. */
fun AppTest.userMain(phone: String = Accounts.newUser()): MainActivity {
    // The login comes first, so the splash screen is expected to lead to MainActivity rather than
    // to mode selection.
    Accounts.logInUser(phone)
    return next(Robolectric.buildActivity(SplashActivity::class.java).setup().get(), MainActivity::class.java)
}

/** The main screen's tab, then the view with this id on it clicked: the activity it starts. */
fun <T : Activity> AppTest.fromTab(main: MainActivity, tab: Int, id: Int, type: Class<T>): T {
    main.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = tab
    // The tab's content appears asynchronously, so the target id is awaited in the whole activity
    // before the click.
    waitUntil { main.findViewById<View>(id) != null }
    main.findViewById<View>(id).performClick()
    return next(main, type)
}

class ShopTest : AppTest() {
    /**
     * Defaults to a brand-new member, so tests share no coins or purchase state unless they pass
     * the same phone.
     */
    private fun <T : Activity> fromProfile(id: Int, type: Class<T>, phone: String = Accounts.newUser()): T =
        fromTab(userMain(phone), R.id.menu_user_profile, id, type)

    /** The member's profile on the server (remaining_coin, has_purchased). */
    private fun profile(phone: String) = api("get_user_profile.php", "access_token" to token("login.php", phone, Accounts.PASSWORD))["data"].asJsonObject

    /** The member's unread coin alert on the server, or null. */
    private fun coinAlert(phone: String) = api("check_coin_alert.php", "access_token" to token("login.php", phone, Accounts.PASSWORD))["coin_alert"]
        ?.takeUnless { it.isJsonNull }

    /**
     * Pages of a FragmentPagerAdapter are tagged android:switcher:<pager id>:<position>, so after
     * moving the pager the tag finds the page once it exists and has a view.
     */
    private fun tab(shop: ShopActivity, position: Int): Fragment {
        shop.findViewById<ViewPager>(R.id.viewPager).currentItem = position
        var fragment: Fragment? = null
        waitUntil {
            fragment = shop.supportFragmentManager.findFragmentByTag("android:switcher:${R.id.viewPager}:$position")
            fragment?.view != null
        }
        return fragment!!
    }

    /** Clicks the buy button of a coin package in a payment tab. */
    private fun buy(shop: ShopActivity, tab: Int, item: Int) {
        // Scrolling first lets the row at item be laid out; findViewHolderForAdapterPosition
        // returns null for rows without a view.
        val list = tab(shop, tab).requireView().findViewById<RecyclerView>(R.id.recyclerView)
        list.scrollToPosition(item)
        waitUntil { list.findViewHolderForAdapterPosition(item) != null }
        list.findViewHolderForAdapterPosition(item)!!.itemView.findViewById<View>(R.id.buyCoinButton).performClick()
    }

    /** The message of the app's alert dialog shown under this tag. */
    private fun dialogText(fm: FragmentManager, tag: String, ok: Boolean = false): String {
        // Takes the last matching fragment, so when a tag is reused the newest dialog is read; the
        // view check skips one still being created.
        val alert = { fm.fragments.lastOrNull { it.tag == tag && it is com.ixnorix.ixnorix.dialog.AlertDialog && it.view != null } }
        waitUntil { alert() != null }
        val dialog = alert()!!
        val text = dialog.requireView().findViewById<TextView>(R.id.tvMessageDialog).text.toString()
        // With ok the dialog is dismissed and the wait lasts until it leaves the manager, so a
        // later dialog under the same tag is not mistaken for this one.
        if (ok) {
            dialog.requireView().findViewById<View>(R.id.okButton).performClick()
            waitUntil { !dialog.isAdded }
        }
        return text
    }

    @Test
    fun shopShowsOneTabPerPayTypeAndPlayBillingBuysNothingHere() {
        val shop = fromProfile(R.id.buyCoinButton, ShopActivity::class.java)
        val tabs = shop.findViewById<TabLayout>(R.id.shopTabLayout)
        // The four titles must appear in exactly this order, read from each tab's custom view.
        assertEquals(listOf(R.string.shop_bank_transfer, R.string.shop_play_store, R.string.shop_credit_card, R.string.shop_voucher).map { shop.getString(it) },
            (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.customView!!.findViewById<TextView>(R.id.tvTabTitle).text.toString() })
        val bank = tab(shop, 0).requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // The bank transfer tab lists three packages.
        assertEquals(3, bank.adapter!!.itemCount)
        buy(shop, 1, 0)
        // The predicate never holds, so this only lets time pass for any delayed reaction to the
        // tap; runCatching absorbs the wait ending without its condition.
        runCatching { waitUntil(1000) { false } }
        // Play Billing's service is absent: no product details came, so the tap opens no purchase and nothing else.
        val started = generateSequence { shadowOf(shop).nextStartedActivity }.toList()
        // Only permission requests may have been started; any other started activity would mean
        // the buy tap did something.
        assertTrue(started.all { it.action == "android.content.pm.action.REQUEST_PERMISSIONS" })
        assertTrue(shop.supportFragmentManager.fragments.none { it is androidx.fragment.app.DialogFragment })
    }

    @Test
    fun aPaidAnswerSetByTheTestIsStillRefusedByTheServer() {
        val shop = fromProfile(R.id.buyCoinButton, ShopActivity::class.java)
        // Reads the private listener by reflection so that a purchase can be delivered as if Play
        // Billing had reported it.
        val listener = ShopActivity::class.java.getDeclaredField("purchasesUpdatedListener")
            .apply { isAccessible = true }.get(shop) as PurchasesUpdatedListener
        // A hand-made purchase with an empty signature; the screen must show the generic error and
        // the balance must stay at 0.
        val purchase = Purchase("""{"orderId":"t1","productId":"coins_100","purchaseState":0,"purchaseToken":"test-token"}""", "")
        val ok = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build()
        listener.onPurchasesUpdated(ok, listOf(purchase))
        assertEquals(shop.getString(R.string.dialog_error_msg), dialogText(shop.supportFragmentManager, "CoinAlertDialog"))
        assertEquals("0", shop.findViewById<TextView>(R.id.tvRemainingCoin).text.toString())
    }

    @Test
    fun webPaymentLoadsTheCardPageChecksTheTokenSavesAQrImageAndShowsTheResult() {
        val shop = fromProfile(R.id.buyCoinButton, ShopActivity::class.java)
        buy(shop, 2, 0)
        val payment = next(shop, PaymentWebViewActivity::class.java)
        val webView = payment.findViewById<WebView>(R.id.paymentWebView)
        // The card tab loads the payment page in a WebView; its URL must be the order-creation
        // endpoint with the access token as a query parameter.
        waitUntil { shadowOf(webView).lastLoadedUrl != null }
        assertTrue(shadowOf(webView).lastLoadedUrl.contains("create_chillpay_order.php?access_token="))
        assertEquals(View.GONE, payment.findViewById<View>(R.id.toolbarDelCardHistory).visibility)
        // A small valid PNG becomes a data URL for the download listener, and an output stream is
        // registered for the media URI so that the saved bytes can be checked.
        val png = ByteArrayOutputStream().also { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val file = ByteArrayOutputStream()
        shadowOf(payment.contentResolver).registerOutputStream(Uri.parse("content://media/external/images/media/1"), file)
        shadowOf(webView).downloadListener.onDownloadStart(
            "data:image/png;base64," + Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP), "", "", "image/png", 0)
        // Exactly one insert must happen, with a display name starting qr_code_, and some bytes
        // must reach the registered stream.
        val saved = shadowOf(payment.contentResolver).insertStatements.single()
        assertTrue(saved.contentValues.getAsString("_display_name").startsWith("qr_code_"))
        assertTrue(file.size() > 0)
        // The page redirects to payment_complete with its status: each shows its dialog.
        val fragment = payment.supportFragmentManager.fragments.filterIsInstance<NewPaymentWebViewFragment>().single()
        // Hands the client the completion URL with a status; true means the app handled it. Status
        // 402 gives the error dialog under coin_alert, and 200 gives the coin message under
        // payment_complete.
        @Suppress("DEPRECATION") val redirect = { status: Int ->
            shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, "https://shop.example/payment/payment_complete?status=$status")
        }
        assertTrue(redirect(402))
        assertEquals(payment.getString(R.string.dialog_error_msg), dialogText(fragment.childFragmentManager, "coin_alert"))
        assertTrue(redirect(200))
        assertEquals(payment.getString(R.string.dialog_coin_alert_msg), dialogText(fragment.childFragmentManager, "payment_complete"))
    }

    /** Pays the bank tab's package at [item] by bank transfer with a slip; the screen then says the payment is pending. */
    private fun bankTransfer(shop: ShopActivity, item: Int): BankTransferActivity {
        // Picks the first bank, then chooses storage in the upload dialog that has an empty tag.
        buy(shop, 0, item)
        val transfer = next(shop, BankTransferActivity::class.java)
        val banks = transfer.findViewById<RecyclerView>(R.id.recyclerView)
        waitUntil { banks.findViewHolderForAdapterPosition(0) != null }
        banks.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.bankLayout).performClick()
        transfer.findViewById<View>(R.id.uploadButton).performClick()
        dialogView(transfer.supportFragmentManager, "").findViewById<View>(R.id.dialogStorageButton).performClick()
        val slip = Uri.parse("content://media/external/images/media/7")
        val png = ByteArrayOutputStream().also { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // The slip URI gets PNG bytes before the result is delivered, so the app can read the
        // image when it handles the pick.
        shadowOf(transfer.contentResolver).registerInputStream(slip, png.toByteArray().inputStream())
        // Skips other started activities up to the ACTION_PICK gallery request, then answers it
        // with RESULT_OK and the slip URI.
        val gallery = generateSequence { shadowOf(transfer).nextStartedActivityForResult }.first { it.intent.action == Intent.ACTION_PICK }
        shadowOf(transfer).receiveResult(gallery.intent, Activity.RESULT_OK, Intent().setData(slip))
        transfer.findViewById<View>(R.id.confirmButton).performClick()
        assertEquals(transfer.getString(R.string.dialog_payment_pending_msg), dialogText(transfer.supportFragmentManager, ""))
        return transfer
    }

    @Test
    fun bankTransferIsPendingUntilApprovedThenGrantsTheCoins() {
        val phone = Accounts.newUser()
        val transfer = bankTransfer(fromProfile(R.id.buyCoinButton, ShopActivity::class.java, phone), 2)
        // 500 coins for 470 Baht, with 7% VAT.
        assertEquals("502.90 Baht", transfer.findViewById<TextView>(R.id.priceTextView).text.toString())
        // While the transfer is pending the member has no coins, has_purchased is 0 and there is
        // no coin alert.
        assertEquals(listOf(0, 0), profile(phone).let { listOf(it["remaining_coin"].asInt, it["has_purchased"].asInt) })
        assertNull(coinAlert(phone))
        // The stub must approve exactly one pending transfer for this member; after it the balance
        // is 500 and has_purchased is 1.
        assertEquals(1, TestServer.approveBankTransfer(TestServer.memberId(phone)))
        assertEquals(listOf(500, 1), profile(phone).let { listOf(it["remaining_coin"].asInt, it["has_purchased"].asInt) })
        // The coins show in the coin alert of the main screen, which is then marked read.
        val main = next(Robolectric.buildActivity(SplashActivity::class.java).setup().get(), MainActivity::class.java)
        assertTrue(dialogText(main.supportFragmentManager, "coinAlertSuccess").contains("500 coins were added for your bank transfer"))
        waitUntil { coinAlert(phone) == null }
    }

    private fun dialogView(fm: FragmentManager, tag: String): View {
        waitUntil { fm.findFragmentByTag(tag)?.view != null }
        return fm.findFragmentByTag(tag)!!.requireView()
    }

    @Test
    fun vouchersShowTheirMessagesAndGoodOnesTheCoinAlertWhichIsThenRead() {
        val phone = Accounts.newUser()
        val shop = fromProfile(R.id.buyCoinButton, ShopActivity::class.java, phone)
        // The voucher tab is the pager's last page, so its index comes from the adapter's count
        // minus 1.
        val voucher = tab(shop, shop.findViewById<ViewPager>(R.id.viewPager).adapter!!.count - 1)
        // Each redemption types the code, taps redeem and returns the dialog's text after pressing
        // OK, so the next redemption waits for a new dialog.
        val redeem = { code: String ->
            voucher.requireView().findViewById<EditText>(R.id.edtVoucherCode).setText(code)
            voucher.requireView().findViewById<View>(R.id.tvRedeemVoucher).performClick()
            dialogText(voucher.childFragmentManager, "VoucherAlertDialog", ok = true)
        }
        // Good codes add 50 and then 100, while a bad or reused code adds nothing, so the balance
        // ends at 50 + 100 = 150; each good code's alert must be read before the next.
        assertTrue(redeem("LUCKY50").endsWith("You got 50 coins from voucher LUCKY50"))
        waitUntil { coinAlert(phone) == null }
        assertTrue(redeem("WELCOME100").endsWith("You got 100 coins from voucher WELCOME100"))
        waitUntil { coinAlert(phone) == null }
        assertTrue(redeem("NOT-A-CODE").endsWith("This voucher code is not valid"))
        assertTrue(redeem("LUCKY50").endsWith("You have already used this voucher"))
        waitUntil { shop.findViewById<TextView>(R.id.tvRemainingCoin).text.toString() == "150" }
    }

    @Test
    fun aReferralCodeIsSharedAndAFriendsApprovedBankTransferGivesBothTheBonus() {
        val owner = Accounts.newUser()
        val share = fromProfile(R.id.referralButton, ShareReferralCodeActivity::class.java, owner)
        val codeView = share.findViewById<TextView>(R.id.referralCodeTextView)
        // Both texts are filled from the server, so the code is read only once neither is empty.
        waitUntil { codeView.text.isNotEmpty() && share.findViewById<TextView>(R.id.tvReferralTitle).text.isNotEmpty() }
        val code = codeView.text.toString()
        share.findViewById<View>(R.id.shareCodeTextView).performClick()
        dialogView(share.supportFragmentManager, "ShareContentBottomSheetDialogFragment").findViewById<View>(R.id.moreButton).performClick()
        val started = generateSequence { shadowOf(share).nextStartedActivity }.toList()
        // Exactly one ACTION_SEND may have started, and its text must carry the code.
        assertTrue(started.single { it.action == Intent.ACTION_SEND }.getStringExtra(Intent.EXTRA_TEXT)!!.contains(code))

        /** The shop's answer to [code]. */
        fun check(shop: ShopActivity): String {
            shop.findViewById<EditText>(R.id.referralCodeEditText).setText(code)
            val result = shop.findViewById<TextView>(R.id.alertReferralCodeTextView)
            // The click is repeated inside the wait until the result becomes visible, so a tap
            // made before the shop is ready is simply tried again.
            waitUntil {
                shop.findViewById<View>(R.id.confirmReferralCodeButton).performClick()
                result.visibility == View.VISIBLE
            }
            return result.text.toString()
        }
        val friend = Accounts.newUser()
        val shop = fromProfile(R.id.buyCoinButton, ShopActivity::class.java, friend)
        // A valid code from a member who has not bought yet gives the bonus message.
        assertEquals("You and Tester get 20 coins on your first purchase", check(shop))
        // The friend pays 100 coins by bank transfer with the checked code: the bonus comes with the approval.
        bankTransfer(shop, 0)
        // The bonus is paid only on approval: 0 for both before it, then the 100-coin package plus
        // 20 gives the friend 120 and the owner 20.
        assertEquals(listOf(0, 0), listOf(profile(friend), profile(owner)).map { it["remaining_coin"].asInt })
        TestServer.approveBankTransfer(TestServer.memberId(friend))
        assertEquals(listOf(120, 20), listOf(profile(friend), profile(owner)).map { it["remaining_coin"].asInt })

        // A member who has bought already is refused, and the next purchase gives no bonus.
        val buyer = Accounts.newUser()
        val buyerShop = fromProfile(R.id.buyCoinButton, ShopActivity::class.java, buyer)
        bankTransfer(buyerShop, 0)
        TestServer.approveBankTransfer(TestServer.memberId(buyer))
        // After one approved purchase the code is refused; a second 100-coin purchase gives 100 +
        // 100 = 200 with no bonus, and the owner stays at 20.
        assertEquals("A friend's code is only for your first purchase", check(buyerShop))
        bankTransfer(buyerShop, 0)
        TestServer.approveBankTransfer(TestServer.memberId(buyer))
        assertEquals(listOf(200, 20), listOf(profile(buyer), profile(owner)).map { it["remaining_coin"].asInt })
    }
}
