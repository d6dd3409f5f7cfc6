/*
 * Declares the app-wide Dagger graph: one singleton component built from local and remote data
 * modules, a preferences module, a shared seer repository module and one repository module per
 * feature. The component's methods are members-injection methods. Each fills the @Inject fields of
 * an object created elsewhere, so that object must call its method before it reads those fields.
 * LocalDataModule, PreferencesModule and RemoteDataModule take constructor arguments, two a
 * Context and one a base URL. Dagger cannot create them itself, so whoever builds the component
 * has to pass their instances in.
 */
package com.ixnorix.ixnorix.core.injection

import com.ixnorix.ixnorix.BaseAlertNoticeManagerClass
import com.ixnorix.ixnorix.SeerViewModel
import com.ixnorix.ixnorix.deeplink.SchemeActivity
import com.ixnorix.ixnorix.level.component.LevelRepositoryModule
import com.ixnorix.ixnorix.level.viewmodel.LevelViewModel
import com.ixnorix.ixnorix.login.component.LoginRepositoryModule
import com.ixnorix.ixnorix.login.viewmodel.LoginViewModel
import com.ixnorix.ixnorix.model.Seer
import com.ixnorix.ixnorix.questionmessage.component.QuestionRepositoryModule
import com.ixnorix.ixnorix.questionmessage.viewmodel.QuestionMessageViewModel
import com.ixnorix.ixnorix.register.component.RegisterRepositoryModule
import com.ixnorix.ixnorix.register.viewmodel.PhoneLoginViewModel
import com.ixnorix.ixnorix.register.viewmodel.RegisterViewModel
import com.ixnorix.ixnorix.seer.avatar.component.SeerAvatarRepositoryModule
import com.ixnorix.ixnorix.seer.avatar.viewmodel.SeerAvatarViewModel
import com.ixnorix.ixnorix.seer.blockedMembers.component.BlockedMembersRepositoryModule
import com.ixnorix.ixnorix.seer.blockedMembers.viewmodel.BlockedMembersViewModel
import com.ixnorix.ixnorix.seer.changePersonalInfo.component.SeerChangePersonalInfoRepositoryModule
import com.ixnorix.ixnorix.seer.changePersonalInfo.viewModel.SeerChangePersonalInfoViewModel
import com.ixnorix.ixnorix.seer.income.component.IncomeRepositoryModule
import com.ixnorix.ixnorix.seer.income.viewmodel.IncomeViewModel
import com.ixnorix.ixnorix.seer.main.component.SeerMainRepositoryModule
import com.ixnorix.ixnorix.seer.main.viewmodel.SeerMainViewModel
import com.ixnorix.ixnorix.seer.profile.component.SeerProfileRepositoryModule
import com.ixnorix.ixnorix.seer.profile.viewmodel.SeerProfileViewModel
import com.ixnorix.ixnorix.seer.tasks.component.TaskRepositoryModule
import com.ixnorix.ixnorix.seer.tasks.viewmodel.TaskViewModel
import com.ixnorix.ixnorix.splash.component.RegisterParamsRepositoryModule
import com.ixnorix.ixnorix.splash.viewmodel.SplashViewModel
import com.ixnorix.ixnorix.user.appointment.component.AppointmentRepositoryModule
import com.ixnorix.ixnorix.user.appointment.viewmodel.AppointmentSeerViewModel
import com.ixnorix.ixnorix.user.history.component.HistoryRepositoryModule
import com.ixnorix.ixnorix.user.history.viewmodel.HistoryViewModel
import com.ixnorix.ixnorix.user.jabyam.component.JabYamRepositoryModule
import com.ixnorix.ixnorix.user.jabyam.viewmodel.JabYamViewModel
import com.ixnorix.ixnorix.user.main.component.MainRepositoryModule
import com.ixnorix.ixnorix.user.main.viewmodel.MainViewModel
import com.ixnorix.ixnorix.user.newquestion.component.NewQuestionRepositoryModule
import com.ixnorix.ixnorix.user.newquestion.viewmodel.NewQuestionViewModel
import com.ixnorix.ixnorix.user.number_prediction.component.NumberPredictionRepositoryModule
import com.ixnorix.ixnorix.user.number_prediction.viewmodel.NumberPredictionViewModel
import com.ixnorix.ixnorix.user.profile.component.UserRepositoryModule
import com.ixnorix.ixnorix.user.profile.viewmodel.UserProfileViewModel
import com.ixnorix.ixnorix.user.searchseer.component.SearchSeerRepositoryModule
import com.ixnorix.ixnorix.user.searchseer.viewmodel.SearchSeerViewModel
import com.ixnorix.ixnorix.user.seerdetail.component.SeerDetailRepositoryModule
import com.ixnorix.ixnorix.user.seerdetail.viewmodel.SeerDetailViewModel
import com.ixnorix.ixnorix.user.shop.component.ShopRepositoryModule
import com.ixnorix.ixnorix.user.shop.viewmodel.ShareReferralViewModel
import com.ixnorix.ixnorix.user.shop.viewmodel.ShopViewModel
import com.ixnorix.ixnorix.user.vote.component.VoteRepositoryModule
import com.ixnorix.ixnorix.user.vote.viewmodel.VoteViewModel
import com.ixnorix.ixnorix.util.uploadRecordAudioUtil.UploadService
import com.ixnorix.ixnorix.util.uploadRecordAudioUtil.component.UploadRecordAudioServiceRepositoryModule
import com.ixnorix.ixnorix.videocall.component.VideoCallRepositoryModule
import com.ixnorix.ixnorix.videocall.viewmodel.TwilioVideoCallViewModel
import com.ixnorix.ixnorix.videocall.viewmodel.ZoomVideoCallViewModel
import com.ixnorix.ixnorix.voicecall.viewmodel.TwilioVoiceCallViewModel
import com.ixnorix.ixnorix.voicecall.viewmodel.ZoomVoiceCallViewModel
import com.ixnorix.ixnorix.videocall.viewmodel.VideoCallViewModel
import com.ixnorix.ixnorix.voicecall.VoiceCallViewModel

import dagger.Component

import javax.inject.Singleton

@Singleton
@Component(
    modules = [
        LocalDataModule::class,
        RemoteDataModule::class,
        RegisterParamsRepositoryModule::class,
        SearchSeerRepositoryModule::class,
        LoginRepositoryModule::class,
        UserRepositoryModule::class,
        HistoryRepositoryModule::class,
        RegisterRepositoryModule::class,
        NewQuestionRepositoryModule::class,
        MainRepositoryModule::class,
        QuestionRepositoryModule::class,
        ShopRepositoryModule::class,
        PreferencesModule::class,
        TaskRepositoryModule::class,
        SeerRepositoryModule::class,
        IncomeRepositoryModule::class,
        SeerMainRepositoryModule::class,
        SeerAvatarRepositoryModule::class,
        VideoCallRepositoryModule::class,
        LevelRepositoryModule::class,
        VoteRepositoryModule::class,
        SeerProfileRepositoryModule::class,
        SeerDetailRepositoryModule::class,
        AppointmentRepositoryModule::class,
        BlockedMembersRepositoryModule::class,
        JabYamRepositoryModule::class,
        NumberPredictionRepositoryModule::class,
        UploadRecordAudioServiceRepositoryModule::class,
        SeerChangePersonalInfoRepositoryModule::class
    ]
)
interface AppComponent {
    /**
     * Members injection works on the declared type. An object passed through an overload for one
     * of its supertypes gets only that supertype's fields, so every target class needs its own
     * overload.
     */
    fun inject(baseAlertNoticeManagerClass: BaseAlertNoticeManagerClass)
    fun inject(seerViewModel: SeerViewModel)

    /**
     * An activity is instantiated by the framework, so its dependencies can only arrive through
     * this call, not through a constructor.
     */
    fun inject(target: SchemeActivity)
    fun inject(target: LevelViewModel)
    fun inject(target: LoginViewModel)
    /**
     * A model object is a target too; whoever creates a Seer must call this before using its
     * injected members.
     */
    fun inject(target: Seer)
    fun inject(target: QuestionMessageViewModel)
    fun inject(target: PhoneLoginViewModel)
    fun inject(target: RegisterViewModel)
    fun inject(target: SeerAvatarViewModel)
    fun inject(target: SeerChangePersonalInfoViewModel)
    fun inject(target: IncomeViewModel)
    fun inject(target: SeerMainViewModel)
    fun inject(target: SeerProfileViewModel)
    fun inject(target: TaskViewModel)
    /**
     * Anything the splash view model reads from the graph, such as preferences or the database, is
     * resolved from the same singletons the later screens get.
     */
    fun inject(target: SplashViewModel)
    fun inject(target: AppointmentSeerViewModel)
    fun inject(target: HistoryViewModel)
    fun inject(target: JabYamViewModel)
    fun inject(target: MainViewModel)
    fun inject(target: NewQuestionViewModel)
    fun inject(target: NumberPredictionViewModel)
    fun inject(target: UserProfileViewModel)
    fun inject(target: SearchSeerViewModel)
    fun inject(target: SeerDetailViewModel)
    fun inject(target: BlockedMembersViewModel)
    fun inject(target: ShareReferralViewModel)
    fun inject(target: ShopViewModel)
    fun inject(target: VoteViewModel)
    fun inject(target: UploadService)
    /**
     * Each call view model has its own overload, so a Twilio or Zoom instance is injected through
     * its exact type.
     */
    fun inject(target: TwilioVideoCallViewModel)
    fun inject(target: ZoomVideoCallViewModel)
    fun inject(target: TwilioVoiceCallViewModel)
    fun inject(target: ZoomVoiceCallViewModel)
    fun inject(target: VideoCallViewModel)
    fun inject(target: VoiceCallViewModel)
}
