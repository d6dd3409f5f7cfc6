/*
 * Holds the state behind the seer feed and seer search screens: it pages seer lists and
 * text-search results from SearchSeerRepository into LiveData, tracks the filter mode, display
 * mode and tutorial flags, and builds the playground scene in which seers are placed. The feed
 * runs through getSeerList, which loads a first page when loadedSeerIds is null and later pages
 * through loadMoreSeerList, into seerListLiveData, then fills each seer's levelUrl from cached
 * levels. Playground placement needs loadPlaygroundsAndAllImages to have published playgrounds
 * before createAndOccupyShowingPlaygroundSlot or getMaxPlaygroundIndex can turn a seer's iteration
 * and playground into a position. Access token, profile, skills, levels and filter mode are read
 * lazily from the repositories and cached in fields, so the injected repositories must be set
 * before any method runs. Methods that assign LiveData.value must run on the main thread.
 */
package com.ixnorix.ixnorix.user.searchseer.viewmodel

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.ixnorix.ixnorix.R
import com.ixnorix.ixnorix.TrackingManager
import com.ixnorix.ixnorix.core.networking.ErrorResponse
import com.ixnorix.ixnorix.core.networking.requestmodel.GetAppointmentChatRoomRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.GetSeerListRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.ReadAlertRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.SearchSeerRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.UserRequest
import com.ixnorix.ixnorix.model.Alert
import com.ixnorix.ixnorix.model.AppMode
import com.ixnorix.ixnorix.model.AppointmentChatRoom
import com.ixnorix.ixnorix.model.FeedMode
import com.ixnorix.ixnorix.model.IncompleteCall
import com.ixnorix.ixnorix.model.Level
import com.ixnorix.ixnorix.model.Playground
import com.ixnorix.ixnorix.model.PlaygroundSlot
import com.ixnorix.ixnorix.model.SearchMode
import com.ixnorix.ixnorix.model.Seer
import com.ixnorix.ixnorix.model.SkillParams
import com.ixnorix.ixnorix.model.UserProfile
import com.ixnorix.ixnorix.splash.repository.RegisterParamsRepository
import com.ixnorix.ixnorix.user.appointment.repository.AppointmentRepository
import com.ixnorix.ixnorix.user.profile.repository.UserRepository
import com.ixnorix.ixnorix.user.searchseer.repository.SearchSeerRepository
import java.util.Calendar
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.math.max
import kotlin.math.min

class SearchSeerViewModel : ViewModel() {

    companion object {
        private const val TAG = "SearchSeerViewModel"
        /**
         * Minimum search text length. With "a" (length 1) getSearchSeerResult only sets
         * isClearList to true; with "ab" (length 2) it sends a request.
         */
        private const val AMOUNT_CHAR_FOR_SEARCH = 2
    }

    /**
     * Injected as lateinit, so reading this or the other repositories before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var repository: SearchSeerRepository

    @Inject
    lateinit var appointmentRepository: AppointmentRepository

    @Inject
    lateinit var userRepository: UserRepository

    @Inject
    lateinit var registerParamsRepository: RegisterParamsRepository

    /**
     * Last text passed to getSearchSeerResult. It is stored even when too short to search.
     */
    var searchSeerText: String? = null
    /**
     * Set to true when a search page comes back null or empty. It goes back to false only when a
     * first page (null or empty loadedIds) returns results.
     */
    var searchSeerIsEnded = false
    private val searchSeerResult by lazy { MutableLiveData<List<Seer>>() }
    /**
     * Emits true when the search text is below the minimum length and false when a search request
     * starts.
     */
    private val isClearList by lazy { MutableLiveData<Boolean>() }

    private val appointmentChatRoomsLiveData by lazy { MutableLiveData<List<AppointmentChatRoom>>() }
    val searchSeerList: LiveData<List<Seer>> get() = searchSeerResult
    val appointmentChatRooms: LiveData<List<AppointmentChatRoom>> get() = appointmentChatRoomsLiveData

    fun getIsClearList(): LiveData<Boolean> = isClearList

    /**
     * Maps the current hour to a colour resource. Hours 0..5 and 18..23 give night, 6..14 morning
     * and 15..17 evening; for example 16:30 gives the evening colour. HOUR_OF_DAY is always 0..23,
     * so the else branch is never taken.
     */
    private fun getCurrentColorStatusPlayGround(): Int {
        val currentCalendar = Calendar.getInstance()
        val hour = currentCalendar.get(Calendar.HOUR_OF_DAY)
        return when {
            hour in 0..5 -> R.color.colorStatusNightPlayGround
            hour in 6..14 -> R.color.colorStatusMorningPlayGround
            hour in 15..17 -> R.color.colorStatusEveningPlayGround
            hour in 18..23 -> R.color.colorStatusNightPlayGround
            else -> R.color.colorStatusMorningPlayGround
        }
    }

    private var accessToken: String? = null
    /**
     * Caches the token once the repository returns non-null. A null result is asked for again on
     * the next call, and every request below uses this value.
     */
    fun getAccessToken(): String? {
        if (accessToken == null) {
            accessToken = repository.getAccessToken()
        }
        return accessToken
    }

    private var userProfile: LiveData<UserProfile>? = null
    /**
     * The first call stores the repository's LiveData, so every later caller observes the same
     * instance.
     */
    fun getLocalUserProfile(): LiveData<UserProfile> {
        if (userProfile == null) {
            userProfile = userRepository.getLocalUserProfile()
        }
        return userProfile!!
    }

    /**
     * Replaces the results with an empty list rather than null, so observers see an empty list and
     * later pages can still append to it.
     */
    fun clearSearchSeerList() {
        searchSeerResult.value = arrayListOf()
    }

    /**
     * Set by getSeerList to whether the last page came back empty. Only this class can change it.
     */
    internal var isEnded = false
        private set
    /**
     * Set to true when a playground load starts. It is cleared when all images have loaded, when
     * any single image fails, or when the request errors.
     */
    internal var isLoadingPlaygroud = false
    private var levels: List<Level>? = null
    private var skills: List<SkillParams>? = null
    private var filterMode: SearchMode? = null
    private var remainingCoin: LiveData<Int>? = null
    /**
     * Seer feed list. A first page replaces it and later pages are appended to it; playground
     * placement and pagination ids are both read from it.
     */
    internal val seerListLiveData by lazy { MutableLiveData<MutableList<Seer>>() }
    internal var currentDisplayMode: MutableLiveData<Int> = MutableLiveData<Int>()
    internal var currentFilter: MutableLiveData<Int> = MutableLiveData<Int>()
    /**
     * Starts with the colour for the hour of first access. It only changes again through
     * updatePlayGroundStatusColor.
     */
    internal val colorStatusPlayGround by lazy { MutableLiveData<Int>().apply { value = getCurrentColorStatusPlayGround() } }
    /**
     * Set to true when a feed request starts and back to false in its handlers.
     */
    internal var loading = true
    var searchSeerLoading = true

    /**
     * Set to true on every first-page load so the ground and list feeds can restore their scroll
     * position. These two flags are never set to false here.
     */
    internal var groundFeedPositionNeedReset = true
    internal var listFeedPositionNeedReset = true

    internal var listFeedFilterPositionPercentage = 100f
    internal var freeCallViewOffset = MutableLiveData<Float>(0f)
    private var searchParams = MutableLiveData<List<SearchMode>>()
    private var filterSeersParams = MutableLiveData<List<SearchMode>>()

    internal var playgrounds = MutableLiveData<List<Playground>>()
    internal var showingPlaygrounds = MutableLiveData<MutableList<Playground>>()
    internal var showTutorial1 = MutableLiveData<Boolean>()
    internal var showTutorial2 = MutableLiveData<Boolean>()
    internal val incompleteCall = MutableLiveData<IncompleteCall>()

    /**
     * A null loadedSeerIds means a first page. Otherwise the ids already shown and the highest
     * playground index reached are sent so the server can continue from there.
     */
    fun getSeerList(loadedSeerIds: List<Int>?, errorHandler: ((ErrorResponse?) -> Unit)?, alertHandler: ((Alert) -> Unit)?) {
        // For a later page, if 10 seers reach iteration 2 with 4 playgrounds and the highest sits
        // at playground index 1, the value sent is 2 * 4 + 1 = 9.
        val timestampIndex: Int? = if (loadedSeerIds == null) null else getMaxPlaygroundIndex()

        val request = GetSeerListRequest(
            accessToken = getAccessToken(),
            mode = getFilterMode().mode,
            skillGroupId = getFilterMode().skillGroupId,
            loadedIds = loadedSeerIds,
            maxLoadedPlaygroundIndex = timestampIndex
        )
        loading = true
        // Stores the resolved filter mode in the repository before each fetch.
        repository.setFilterMode(getFilterMode())
        repository.getSeerList(
            request,
            successHandler = {
                it?.run {
                    // The alert from the response is forwarded even when data is empty.
                    alert?.also { a -> alertHandler?.invoke(a) }
                    val data = this.data ?: listOf()

                    // An empty page marks the feed as ended, and pagination callers check this
                    // flag.
                    isEnded = data.isEmpty()
                    if (loadedSeerIds == null) {
                        groundFeedPositionNeedReset = true
                        listFeedPositionNeedReset = true
                        // A first page replaces the list and asks both feed views to reset their
                        // position.
                        seerListLiveData.value = data.toMutableList()
                    } else {
                        // Builds a new list from the old entries followed by the new page. It
                        // relies on a first page having set a non-null value, which
                        // loadMoreSeerList ensures by only running when the list is non-empty.
                        seerListLiveData.value = mutableListOf(*seerListLiveData.value!!.toTypedArray(), *data.toTypedArray())
                    }
                    // Runs over the whole list, so seers from earlier pages get their level URL
                    // filled in again.
                    setSeerLevelUrl()
                    loading = false
                }
            },
            errorHandler = {
                errorHandler?.invoke(it)
                loading = false
            }
        )
    }

    /**
     * Does nothing without a token. Errors are ignored, and a response with null data keeps the
     * previous rooms.
     */
    fun loadAppointmentChatRoom() {
        getAccessToken()?.also {
            appointmentRepository.getAppointmentChatRoom(
                GetAppointmentChatRoomRequest(
                    mode = appointmentRepository.mode,
                    accessToken = it
                ),
                successHandler = {
                    it?.run {
                        data?.also {
                            appointmentChatRoomsLiveData.value = it
                        }
                    }
                },
                errorHandler = {

                }
            )
        }
    }

    /**
     * Search with pagination. Null or empty loadedSeerIds requests a first page that replaces the
     * results; otherwise the page is appended to a copy of the current results. An empty page
     * leaves the results as they are and only marks the search as ended.
     */
    fun getSearchSeerResult(searchText: String, loadedSeerIds: List<Int>?) {
        searchSeerText = searchText
        if (searchSeerText!!.length >= AMOUNT_CHAR_FOR_SEARCH) {
            // Without a token nothing is sent, and isClearList and searchSeerLoading keep their
            // previous values.
            getAccessToken()?.also {
                isClearList.value = false
                searchSeerLoading = true
                repository.getSearchSeerResult(
                    request = SearchSeerRequest(accessToken = it, searchText = searchText, loadedIds = loadedSeerIds),
                    successHandler = {
                        val list = it?.data
                        if (list == null || list.isEmpty()) {
                            searchSeerIsEnded = true
                        } else {
                            if (loadedSeerIds == null || loadedSeerIds.isEmpty()) {
                                searchSeerIsEnded = false
                                searchSeerResult.value = list
                            } else {
                                // Appends to a copy of the current list and assigns the copy, so
                                // observers get a new list instance.
                                searchSeerResult.value = searchSeerResult.value?.toMutableList()?.apply {
                                    addAll(list)
                                }
                            }
                        }
                        searchSeerLoading = false
                    },
                    errorHandler = {
                        searchSeerLoading = false
                    }
                )
            }
        } else {
            isClearList.value = true
        }
    }

    /**
     * Sends the ids of every seer loaded so far and uses no error or alert handler. An empty or
     * unset list loads nothing, because the first page must come from getSeerList(null, ...).
     */
    fun loadMoreSeerList() {
        if (seerListLiveData.value?.size ?: 0 > 0) {
            getSeerList(seerListLiveData.value?.map { seer -> seer.id }, null, null)
        }
    }

    /**
     * Marks an alert as read for the user app mode. The call passes no callbacks, so its result is
     * not observed here.
     */
    fun readAlert(id: Int) {
        getAccessToken()?.also {
            repository.readAlert(
                ReadAlertRequest(
                    accessToken = it,
                    id = id,
                    mode = AppMode.USER.modeName
                )
            )
        }
    }

    /**
     * Cached after the first non-null result. A null result is asked for again on the next call.
     */
    fun getSkills(): List<SkillParams>? {
        if (skills == null) {
            skills = repository.getSkills()
        }
        return skills
    }

    /**
     * Same caching as getSkills. It feeds getLevelUrl.
     */
    private fun getLevel(): List<Level>? {
        if (levels == null) {
            levels = repository.getLevels()
        }
        return levels
    }

    /**
     * Asks the repository again while the cached LiveData is missing or has no value yet. Without
     * a token it returns a new LiveData holding 0.
     */
    fun getRemainingCoin(): LiveData<Int> {
        if (remainingCoin == null || remainingCoin!!.value == null) {
            getAccessToken()?.also {
                remainingCoin = repository.getRemainingCoin(it)
            }
        }
        return remainingCoin ?: MutableLiveData<Int>().apply { value = 0 }
    }

    /**
     * Linear search of the loaded feed by id. Returns null for a seer that is not in the loaded
     * pages.
     */
    fun getSeer(seerId: Int): Seer? {
        return seerListLiveData.value?.firstOrNull {
            it.id == seerId
        }
    }

    /**
     * A stored feed mode of -1 means none has been saved yet. The first mode then comes from the
     * register params (GROUND when absent): GROUND maps to 0 and LIST to 1. Any other name keeps
     * -1, which is still saved and published. The chosen name is also reported to TrackingManager.
     */
    fun loadCurrentDisplayMode(context: Context) {
        var mode = repository.getFeedMode()
        if (mode == -1) {
            val localRegisterParams = registerParamsRepository.getLocalRegisterParams()
            var modeName = localRegisterParams?.firstFeedMode ?: FeedMode.GROUND.modeName
            if (modeName == FeedMode.GROUND.modeName) {
                mode = 0
            } else if (modeName == FeedMode.LIST.modeName) {
                mode = 1
            }
            TrackingManager.setFirstFeedMode(modeName)
            repository.setFeedMode(mode)
        }
        currentDisplayMode.value = mode
    }

    /**
     * Switches 0 to 1 and 1 to 0, and turns any other value (unset or -1) into 1, then saves the
     * result. The !! holds because the value was assigned just above.
     */
    fun toggleDisplayMode() {
        if (currentDisplayMode.value == 0) {
            currentDisplayMode.value = 1
        } else if (currentDisplayMode.value == 1) {
            currentDisplayMode.value = 0
        } else {
            currentDisplayMode.value = 1
        }
        repository.setFeedMode(currentDisplayMode.value!!)
    }

    fun setCurrentFilter(mode: Int) {
        currentFilter.value = mode
    }

    /**
     * Same 0/1 switching as toggleDisplayMode, but the result is not saved in the repository.
     */
    fun toggleSearchFilter() {
        if (currentFilter.value == 0) {
            currentFilter.value = 1
        } else if (currentFilter.value == 1) {
            currentFilter.value = 0
        } else {
            currentFilter.value = 1
        }
    }

    /**
     * Writes into the seer objects in place without assigning a new value, so observers are not
     * notified by this step alone.
     */
    private fun setSeerLevelUrl() {
        seerListLiveData.value?.forEach { seer -> seer.levelUrl = getLevelUrl(seer.levelId) }
    }

    /**
     * Returns null when levels are unavailable or no level has that id.
     */
    private fun getLevelUrl(levelId: Int): String? {
        return getLevel()?.firstOrNull { it.id == levelId }?.url
    }

    /**
     * Replaces the loaded seer that has the same id. It first copies the old entry's playground
     * id, iteration and slot id into the new object so the seer stays in its slot. The same list
     * instance is assigned back to notify observers. An unknown id changes nothing.
     */
    fun updateSeer(seer: Seer) {
        seerListLiveData.value?.also { seerList ->
            val seerIndex = seerList.indexOfFirst { it.id == seer.id }
            if (seerIndex > -1) {
                seerListLiveData.value = seerListLiveData.value?.apply {
                    val oldSeer = this[seerIndex]
                    seer.playgroundId = oldSeer.playgroundId
                    seer.playgroundIteration = oldSeer.playgroundIteration
                    seer.playgroundSlotId = oldSeer.playgroundSlotId
                    this[seerIndex] = seer
                }
            }
        }
    }

    /**
     * Resolves the mode in this order: the cached field, the repository's saved filter, then the
     * saved search mode name matched against the register params' searchModes and saved back. The
     * default SearchMode() is returned but not cached, so the lookup runs again on the next call.
     */
    private fun getFilterMode(): SearchMode {
        if (filterMode == null) {
            filterMode = repository.getFilterMode()
        }
        if (filterMode == null) {
            val searchMode = repository.getSearchMode()
            if (searchMode != null) {
                filterMode = registerParamsRepository.getLocalRegisterParams()?.searchModes?.firstOrNull { it.mode == searchMode }
                if (filterMode != null) {
                    repository.setFilterMode(filterMode!!)
                }
            }
        }
        return filterMode ?: SearchMode()
    }

    /**
     * Builds the list only while it is empty. Each entry is a new SearchMode whose isSelected
     * marks whether it matches the current filter mode, so the repository's objects are not
     * changed.
     */
    fun getSearchParams(): LiveData<List<SearchMode>> {
        if (searchParams.value.isNullOrEmpty()) {
            repository.getSearchParams()?.also {
                val currentFilterMode = getFilterMode()
                searchParams.value = it.map { searchMode ->
                    SearchMode(
                        mode = searchMode.mode,
                        title = searchMode.title,
                        skillGroupId = searchMode.skillGroupId,
                        url = searchMode.url,
                        isSelected = isSameSearchMode(currentFilterMode, searchMode)
                    )
                }
            }

            // Reload once shortly after while some search modes still have no URL
            searchParams.value?.filter { it.url.isEmpty() }?.also {
                // The reload is scheduled only when a freshly built list contains an entry with an
                // empty url. Once the list is filled, later calls skip this whole block.
                if (it.isNotEmpty()) {
                    // Runs on the main looper so the delayed callback can assign
                    // searchParams.value directly.
                    Handler(Looper.getMainLooper()).postDelayed({
                        repository.getSearchParams()?.also { list ->
                            val currentFilterMode = getFilterMode()
                            searchParams.value = list.map { searchMode ->
                                SearchMode(
                                    mode = searchMode.mode,
                                    title = searchMode.title,
                                    skillGroupId = searchMode.skillGroupId,
                                    url = searchMode.url,
                                    isSelected = isSameSearchMode(currentFilterMode, searchMode)
                                )
                            }
                        }
                    }, 500)
                }
            }
        }
        return searchParams
    }

    /**
     * Caches and saves the new mode, then updates isSelected in place on both option lists.
     * postValue delivers the same list instances to observers on a later main-thread pass.
     */
    fun setFilterMode(searchMode: SearchMode) {
        filterMode = searchMode
        repository.setFilterMode(searchMode)
        searchParams.value?.also { list ->
            list.forEach { it.isSelected = isSameSearchMode(it, getFilterMode()) }
            searchParams.postValue(list)
        }
        filterSeersParams.value?.also { list ->
            list.forEach { it.isSelected = isSameSearchMode(it, getFilterMode()) }
            filterSeersParams.postValue(list)
        }
    }

    /**
     * Marks selection directly on the objects returned by the repository. If the repository
     * returns null, it tries exactly once more after 500 ms; a second null leaves the LiveData
     * empty.
     */
    fun getFilterSeersParams(): LiveData<List<SearchMode>> {
        if (filterSeersParams.value.isNullOrEmpty()) {
            repository.getFilterSeers()?.also {
                it.forEach { searchMode -> searchMode.isSelected = isSameSearchMode(searchMode, getFilterMode()) }
                filterSeersParams.value = it
            } ?: run {
                Handler(Looper.getMainLooper()).postDelayed({
                    repository.getFilterSeers()?.also { list ->
                        list.forEach { it.isSelected = isSameSearchMode(it, getFilterMode()) }
                        filterSeersParams.value = list
                    }
                }, 500)
            }
        }
        return filterSeersParams
    }

    /**
     * Modes must be equal, and for "skill_group" the skillGroupId must also match. Two skill_group
     * modes with ids 3 and 5 give false, while two equal non-skill_group modes with different
     * skillGroupIds give true.
     */
    fun isSameSearchMode(searchMode1: SearchMode, searchMode2: SearchMode): Boolean {
        return  (searchMode1.mode != "skill_group" && searchMode1.mode == searchMode2.mode) ||
                (searchMode1.mode == "skill_group" && searchMode1.mode == searchMode2.mode && searchMode1.skillGroupId == searchMode2.skillGroupId)
    }

    fun updatePlayGroundStatusColor() {
        colorStatusPlayGround.value = getCurrentColorStatusPlayGround()
    }

    /**
     * Fetches the playground list, then loads the left, center and right bitmap of each playground
     * through Glide. Every success checks whether all bitmaps of all playgrounds are present, so
     * only the last image to arrive publishes the list. A single failure clears the loading flag
     * without publishing anything, and a null response does nothing.
     */
    fun loadPlaygroundsAndAllImages(context: Context) {
        isLoadingPlaygroud = true
        repository.getPlaygrounds(
            UserRequest(accessToken = getAccessToken()),
            successHandler = {
                it?.also {
                    val data = (it.data ?: listOf()).toMutableList()
                    data.forEach { playground ->
                        Glide.with(context)
                            .asBitmap()
                            .load(playground.leftUrl)
                            .into(object : SimpleTarget<Bitmap>() {
                                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                                    playground.leftBitmap = resource
                                    // With 2 playgrounds there are 6 loads, and only the callback
                                    // that fills the sixth bitmap finds them all set.
                                    if (isAllPlaygroundImagesLoaded(data)) {
                                        playgrounds.value = data
                                        isLoadingPlaygroud = false
                                    }
                                }

                                override fun onLoadFailed(errorDrawable: Drawable?) {
                                    super.onLoadFailed(errorDrawable)
                                    isLoadingPlaygroud = false
                                }
                            })
                        Glide.with(context)
                            .asBitmap()
                            .load(playground.centerUrl)
                            .into(object : SimpleTarget<Bitmap>() {
                                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                                    playground.centerBitmap = resource
                                    if (isAllPlaygroundImagesLoaded(data)) {
                                        playgrounds.value = data
                                        isLoadingPlaygroud = false
                                    }
                                }

                                override fun onLoadFailed(errorDrawable: Drawable?) {
                                    super.onLoadFailed(errorDrawable)
                                    isLoadingPlaygroud = false
                                }
                            })
                        Glide.with(context)
                            .asBitmap()
                            .load(playground.rightUrl)
                            .into(object : SimpleTarget<Bitmap>() {
                                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                                    playground.rightBitmap = resource
                                    if (isAllPlaygroundImagesLoaded(data)) {
                                        playgrounds.value = data
                                        isLoadingPlaygroud = false
                                    }
                                }

                                override fun onLoadFailed(errorDrawable: Drawable?) {
                                    super.onLoadFailed(errorDrawable)
                                    isLoadingPlaygroud = false
                                }
                            })
                    }
                }
            },
            errorHandler = {
                isLoadingPlaygroud = false
            }
        )
    }

    /**
     * True for an empty list. Otherwise it is true only when every playground has all three
     * bitmaps.
     */
    internal fun isAllPlaygroundImagesLoaded(playgrounds: List<Playground>): Boolean {
        playgrounds.forEach {
            if (it.centerBitmap == null ||
                it.leftBitmap == null ||
                it.rightBitmap == null
            ) {
                return false
            }
        }
        return true
    }

    /**
     * Gives each seer an index of iteration * playgrounds.size + position of its playground. With
     * 4 playgrounds, a seer in iteration 2 on the second playground gets 2 * 4 + 1 = 9. Seers
     * whose playground is unknown are skipped.
     */
    fun createAndOccupyShowingPlaygroundSlot(seers: List<Seer>, reset: Boolean) {
        var minIndex = 0
        var maxIndex = 0
        var hasIndex = false
        playgrounds.value?.also { playgrounds ->
            for (i in seers.indices) {
                val seer = seers[i]
                val currentIteration = seer.playgroundIteration
                val currentIndexInPlaygrounds = playgrounds.indexOfFirst { it.id == seer.playgroundId }
                if (currentIndexInPlaygrounds > -1) {
                    val currentTimeStampIndex = currentIteration * playgrounds.size + currentIndexInPlaygrounds
                    if (!hasIndex) {
                        hasIndex = true
                        minIndex = currentTimeStampIndex
                        maxIndex = minIndex
                    } else {
                        minIndex = min(minIndex, currentTimeStampIndex)
                        maxIndex = max(maxIndex, currentTimeStampIndex)
                    }
                }
            }
            // Create showing playground slot
            if (reset) {
                showingPlaygrounds.value = arrayListOf()
            } else {
                minIndex = showingPlaygrounds.value?.size ?: 0
            }
            // If no seer had a known playground, minIndex and maxIndex both stay 0, so a reset
            // still creates the single slot for index 0.
            for (i in minIndex..maxIndex) {
                // With 4 playgrounds, index 9 becomes iteration 9 / 4 = 2 of playground 9 % 4 = 1.
                val iteration = i / playgrounds.size
                val playgroundIndex = i % playgrounds.size
                // The bitmaps are assigned explicitly after the copy, so each shown slot reuses
                // the same bitmaps as its source playground.
                val newPlaygroundSlot = playgrounds[playgroundIndex].copy()
                newPlaygroundSlot.centerBitmap = playgrounds[playgroundIndex].centerBitmap
                newPlaygroundSlot.leftBitmap = playgrounds[playgroundIndex].leftBitmap
                newPlaygroundSlot.rightBitmap = playgrounds[playgroundIndex].rightBitmap
                newPlaygroundSlot.showingIteration = iteration
                // Appends to the current list in place without assigning a new value, so no
                // LiveData notification is sent for these additions.
                showingPlaygrounds.value?.apply {
                    this.add(newPlaygroundSlot)
                }
            }
            // Add Seers to showing playground slot
            seers.forEach { seer ->
                getShowingPlaygroundSlot(
                    playgroundSlotID = seer.playgroundSlotId,
                    playgroundIteration = seer.playgroundIteration
                )?.also {
                    // Each seer is placed into the slot matching its slot id and iteration. Seers
                    // with no matching slot are left unplaced.
                    it.seer = seer
                }
            }
        }
    }

    /* Search for showing playground slot base on playground slot id, iteration and showing playgrounds */
    private fun getShowingPlaygroundSlot(playgroundSlotID: Int, playgroundIteration: Int): PlaygroundSlot? {
        // Scans the shown playgrounds in order and returns the first slot whose id and showing
        // iteration both match.
        showingPlaygrounds.value?.forEach { playground ->
            playground.slots.forEach {
                if (it.id == playgroundSlotID && playground.showingIteration != null && playgroundIteration == playground.showingIteration) {
                    return it
                }
            }
        }
        // Unknown slot
        return null
    }

    /**
     * Uses the same index formula as createAndOccupyShowingPlaygroundSlot over all loaded seers.
     * It returns null when playgrounds or seers are unset, or when the seer list is empty.
     */
    private fun getMaxPlaygroundIndex(): Int? {
        var result: Int? = null
        playgrounds.value?.also { playgrounds ->
            seerListLiveData.value?.also { seers ->
                for (i in seers.indices) {
                    val seer = seers[i]
                    val currentIteration = seer.playgroundIteration
                    val currentIndexInPlaygrounds = playgrounds.indexOfFirst { it.id == seer.playgroundId }
                    val currentTimeStampIndex = currentIteration * playgrounds.size + currentIndexInPlaygrounds
                    if (i == 0) {
                        result = currentTimeStampIndex
                    } else {
                        // The !! holds because the result was assigned when i was 0.
                        result = max(result!!, currentTimeStampIndex)
                    }
                }
            }
        }
        return result
    }

    /**
     * Tutorial flags are read directly from the repository. The setters below can only store true.
     */
    fun isShowTutorial1(): Boolean = repository.getShowTutorial1()
    fun isShowTutorial2(): Boolean = repository.getShowTutorial2()

    fun setShowTutorial1() = repository.setShowTutorial1(true)
    fun setShowTutorial2() = repository.setShowTutorial2(true)

    fun updateIncompleteCall(incompleteCall: IncompleteCall?) {
        // postValue allows calls from any thread, and null is accepted.
        this.incompleteCall.postValue(incompleteCall)
    }

    fun isReferralEnable(): Boolean {
        val registerParams = registerParamsRepository.getLocalRegisterParams()
        // True only when referralEnable is exactly 1. Missing register params or a null value give
        // false.
        return registerParams?.referralEnable != null && registerParams.referralEnable == 1
    }

    fun setClosedShareReferralCodeTimeMilli() {
        repository.setClosedShareReferralCodeTimeMilli()
    }

    /**
     * The bubble may show once the current time passes the close time plus referralBubbleSecond. A
     * close at 1_000_000 ms with 60 seconds allows it after 1_060_000 ms. Without register params
     * or a delay, the threshold stays 0, so it returns true.
     */
    fun canShowShareReferralCodeBubble(): Boolean {
        val closedTimeMilli = repository.getClosedShareReferralCodeTimeMilli()
        val currentCalendar = Calendar.getInstance().timeInMillis

        var showAfterMilli: Long = 0
        val registerParams = registerParamsRepository.getLocalRegisterParams()
        val delayShowBubbleInSecond = registerParams?.referralBubbleSecond
        if (registerParams != null && delayShowBubbleInSecond != null) {
            showAfterMilli = closedTimeMilli + TimeUnit.SECONDS.toMillis(delayShowBubbleInSecond.toLong())
        }
        return showAfterMilli < currentCalendar
    }
}
