/*
 * Seer holds one seer profile, mapped from JSON field names by Gson and passed between Android
 * components as a Parcelable with hand-written read and write code. The parcel constructor reads
 * values in exactly the order writeToParcel writes them, so the two must change together. Every
 * instance gets its SeerRepository injected in init, and skillsTitle uses that repository once to
 * build a readable skill list. The result is cached in _skillsTitle, which is also parcelled, so a
 * copy that was already computed is not rebuilt.
 */
package com.ixnorix.ixnorix.model

import android.os.Parcel
import android.os.Parcelable
import com.ixnorix.ixnorix.IxnoRixApplication
import com.ixnorix.ixnorix.SeerRepository
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import javax.inject.Inject
import kotlinx.parcelize.parcelableCreator

data class Seer(
    @field:SerializedName("id")
    val id: Int,
    @field:SerializedName("active")
    val active: Int,
    @field:SerializedName("photos")
    val photos: List<Photo>?,
    @field:SerializedName("favorite")
    var favorite: Int,
    @field:SerializedName("noti_online")
    var notiOnline: Int,
    @field:SerializedName("remaining_question")
    var remainingQuestion: Int,
    @field:SerializedName("live_count")
    val liveCount: Int,
    @field:SerializedName("trial_count")
    val trialCount: Int,
    @field:SerializedName("question_count")
    val questionCount: Int,
    @field:SerializedName("occasion_count")
    val occasionCount: Int,
    @field:SerializedName("display_name")
    val displayName: String,
    @field:SerializedName("description")
    val description: String,
    @field:SerializedName("online_status")
    val onlineStatus: Int,
    @field:SerializedName("coin")
    val coin: Int,
    @field:SerializedName("popular")
    val popular: Int,
    @field:SerializedName("avatar_url")
    val avatarUrl: String,
    @field:SerializedName("skills")
    val skills: IntArray,
    @field:SerializedName("rating")
    val rating: Rating,
    @field:SerializedName("services")
    val services: List<Service>?,
    @field:SerializedName("playground_id")
    var playgroundId: Int,
    @field:SerializedName("playground_slot_id")
    var playgroundSlotId: Int,
    @field:SerializedName("playground_iteration")
    var playgroundIteration: Int,
    @field:SerializedName("question_rule")
    val questionRule: String,
    @field:SerializedName("special_occasion_question_rule")
    val specialOccasionQuestionRule: String,
    @field:SerializedName("online_schedule")
    var onlineSchedule: List<OnlineSchedule>,
    @field:SerializedName("level_id")
    var levelId: Int,
    @field:SerializedName("average_reply_time_second")
    var avgReplySecond: Int,
    @field:SerializedName("average_reply_time_level")
    var avgReplyColorLevel: Int?,
    @field:SerializedName("last_online_date")
    val lastOnline: String?,
    @field:SerializedName("appointment_time")
    val appointmentTime: String?,
    @field:SerializedName("last_message")
    val lastMessage: String?,
    @field:SerializedName("last_message_date")
    val lastMessageDate: String?,
    @field:SerializedName("accept_appointment")
    val acceptAppointment: Int,
    @field:SerializedName("remaining_special_occasion")
    val remainingSpecialOccasion: Int,
    @field:SerializedName("main_skill_id")
    val mainSkillId : Int,
    @field:SerializedName("accept_tip")
    val acceptTip : Int,
    @field:SerializedName("is_block")
    val isBlock : Int,
    @field:SerializedName("show_playground")
    val showPlayGround : Int,
    @field:SerializedName("show_list_feed")
    val showListFeed : Int,
    @field:SerializedName("reply_enable")
    val replyEnable : Int,
    @Expose
    private var _skillsTitle : String?,
    @Expose
    var levelUrl : String?
) : Parcelable {
    // Builds an empty placeholder with defaults: active is -1, acceptAppointment is 1 and levelUrl
    // is "". _skillsTitle stays null, so skillsTitle is computed on its first read.
    constructor() : this(
        0,
        -1,
        listOf(),
        0,
        0,
        0,
        0,
        0,
        0,
        0,
        "",
        "",
        0,
        0,
        0,
        "",
        intArrayOf(),
        Rating(),
        listOf(),
        0,
        0,
        0,
        "",
        "",
        listOf(),
        0,
        0,
        null,
        null,
        null,
        null,
        null,
        1,
        0,
        0,
        0,
        0,
        0,
        0,
        0,
        null,
        ""
    )

    // Declared in the class body, not the constructor, so it is left out of the data class equals,
    // hashCode, copy and toString, and it is not parcelled.
    @Inject
    lateinit var repository: SeerRepository

    // init runs for every constructor, including the no-arg and parcel ones, so repository is set
    // before skillsTitle can be read.
    init {
        IxnoRixApplication.component.inject(this)
    }

    // Built once from the registered skill titles matching this seer's skill ids
    val skillsTitle: String
        get() {
            // Null means not computed yet, while an empty string means computed with no matches.
            if (_skillsTitle == null) {
                // Setting "" first caches an empty result when register params or their skill list
                // are null, so later reads skip the repository.
                _skillsTitle = ""
                repository.getRegisterParams()?.let {
                    it.skills?.apply {
                        // Keeps registered skills whose id is in this seer's skills and joins
                        // their titles with the default ", " separator, in the registered list's
                        // order. For example, skills [5, 2] and registered ids 1, 2, 5 titled A,
                        // B, C give "B, C".
                        _skillsTitle = filter { skill -> skills.contains(skill.id) }.map { skill -> skill.title }.joinToString()
                    }
                }
            }
            // Both branches above assign a value, so the variable is non-null here.
            return _skillsTitle!!
        }

    // Nullable lists come as a presence flag (0 for null), then a count, then each item, which
    // mirrors writeToParcel.
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        if (parcel.readInt() == 0) null else arrayListOf<Photo>().apply { repeat(parcel.readInt()) {
            // Items are written without a class header, so they are read through the Photo creator
            // directly rather than through readParcelable.
            this.add(Photo.createFromParcel(parcel))
        } },
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.createIntArray()!!,
        parcel.readParcelable<Rating>(Seer::class.java.classLoader)!!,
        if (parcel.readInt() == 0) null else arrayListOf<Service>().apply { repeat(parcel.readInt()) {
            // Uses the kotlinx.parcelize creator for Service, matching the bare
            // service.writeToParcel calls on the write side.
            this.add(parcelableCreator<Service>().createFromParcel(parcel))
        } },
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        ArrayList<OnlineSchedule>().apply { repeat(parcel.readInt()) {
            // onlineSchedule is non-null, so only a count precedes its items and there is no
            // presence flag.
            this.add(OnlineSchedule.CREATOR.createFromParcel(parcel))
        } },
        parcel.readInt(),
        parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString()
    )

    // Returns 0, meaning no special contents such as file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // Write order is the wire format, and reordering or adding a field here needs the same change
    // in the parcel constructor.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeInt(active)
        // A null list writes just 0. An empty list writes 1 and then 0, so it is read back as an
        // empty list, not as null.
        photos?.let { dest.writeInt(1); dest.writeInt(it.size); it.forEach { photo ->  photo.writeToParcel(dest, flags) } } ?: run { dest.writeInt(0) }
        dest.writeInt(favorite)
        dest.writeInt(notiOnline)
        dest.writeInt(remainingQuestion)
        dest.writeInt(liveCount)
        dest.writeInt(trialCount)
        dest.writeInt(questionCount)
        dest.writeInt(occasionCount)
        dest.writeString(displayName)
        dest.writeString(description)
        dest.writeInt(onlineStatus)
        dest.writeInt(coin)
        dest.writeInt(popular)
        dest.writeString(avatarUrl)
        dest.writeIntArray(skills)
        // writeParcelable also writes the class name, which the reader resolves with Seer's class
        // loader.
        dest.writeParcelable(rating, flags)
        services?.let { dest.writeInt(1); dest.writeInt(it.size); it.forEach { service -> service.writeToParcel(dest, flags) } } ?: run { dest.writeInt(0) }
        dest.writeInt(playgroundId)
        dest.writeInt(playgroundSlotId)
        dest.writeInt(playgroundIteration)
        dest.writeString(questionRule)
        dest.writeString(specialOccasionQuestionRule)
        // The count is written with no flag, matching the reader's plain repeat.
        dest.writeInt(onlineSchedule.size)
        onlineSchedule.forEach { it.writeToParcel(dest, flags) }
        dest.writeInt(levelId)
        dest.writeInt(avgReplySecond)
        // The flag then the value, so a null level reads back as null and not as 0.
        avgReplyColorLevel?.apply { dest.writeInt(1); dest.writeInt(this) } ?: run { dest.writeInt(0) }
        dest.writeString(lastOnline)
        dest.writeString(appointmentTime)
        dest.writeString(lastMessage)
        dest.writeString(lastMessageDate)
        dest.writeInt(acceptAppointment)
        dest.writeInt(remainingSpecialOccasion)
        dest.writeInt(mainSkillId)
        dest.writeInt(acceptTip)
        dest.writeInt(isBlock)
        dest.writeInt(showPlayGround)
        dest.writeInt(showListFeed)
        dest.writeInt(replyEnable)
        // If it was never computed this writes null, and the receiving copy recomputes it lazily
        // from its own repository.
        dest.writeString(_skillsTitle)
        dest.writeString(levelUrl)
    }

    // Android finds this creator through the static CREATOR field, which is why the companion
    // object carries that name.
    companion object CREATOR : Parcelable.Creator<Seer> {
        override fun createFromParcel(parcel: Parcel): Seer {
            return Seer(parcel)
        }

        override fun newArray(size: Int): Array<Seer?> {
            return arrayOfNulls(size)
        }
    }
}
