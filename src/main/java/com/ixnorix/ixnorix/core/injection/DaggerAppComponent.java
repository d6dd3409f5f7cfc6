/*
 * Builds and wires the app's object graph with Dagger: a builder collects module instances, and a
 * private implementation turns them into cached providers that fill the fields of view models, an
 * activity, a service and some other classes. Callers use DaggerAppComponent.builder(), pass the
 * three modules that have no default (local data, remote data and preferences), optionally
 * override any repository module, then call build() and pass objects to the inject overloads.
 * Inside the component, every binding is wrapped by DoubleCheck, so each repository, the database,
 * the DAO, Retrofit, the service and the preferences objects are created at most once per
 * component and are shared by all injected objects. Creation is lazy: build() only wires
 * factories, and the first get() on a provider builds that object and its dependencies.
 */
package com.ixnorix.ixnorix.core.injection;

import android.content.SharedPreferences;

import com.ixnorix.ixnorix.BaseAlertNoticeManagerClass;
import com.ixnorix.ixnorix.BaseAlertNoticeManagerClass_MembersInjector;
import com.ixnorix.ixnorix.SeerRepository;
import com.ixnorix.ixnorix.SeerViewModel;
import com.ixnorix.ixnorix.SeerViewModel_MembersInjector;
import com.ixnorix.ixnorix.core.networking.IxnoRixService;
import com.ixnorix.ixnorix.core.room.AppDatabase;
import com.ixnorix.ixnorix.core.room.ParamsDao;
import com.ixnorix.ixnorix.core.sharedpreferences.PreferencesManager;
import com.ixnorix.ixnorix.deeplink.SchemeActivity;
import com.ixnorix.ixnorix.deeplink.SchemeActivity_MembersInjector;
import com.ixnorix.ixnorix.level.component.LevelRepositoryModule;
import com.ixnorix.ixnorix.level.component.LevelRepositoryModule_ProvideLevelRepositoryFactory;
import com.ixnorix.ixnorix.level.repository.LevelRepository;
import com.ixnorix.ixnorix.level.viewmodel.LevelViewModel;
import com.ixnorix.ixnorix.level.viewmodel.LevelViewModel_MembersInjector;
import com.ixnorix.ixnorix.login.component.LoginRepositoryModule;
import com.ixnorix.ixnorix.login.component.LoginRepositoryModule_ProvideLoginRepositoryFactory;
import com.ixnorix.ixnorix.login.repository.LoginRepository;
import com.ixnorix.ixnorix.login.viewmodel.LoginViewModel;
import com.ixnorix.ixnorix.login.viewmodel.LoginViewModel_MembersInjector;
import com.ixnorix.ixnorix.model.Seer;
import com.ixnorix.ixnorix.model.Seer_MembersInjector;
import com.ixnorix.ixnorix.questionmessage.component.QuestionRepositoryModule;
import com.ixnorix.ixnorix.questionmessage.component.QuestionRepositoryModule_ProvideMainRepositoryFactory;
import com.ixnorix.ixnorix.questionmessage.repository.QuestionMessageRepository;
import com.ixnorix.ixnorix.questionmessage.viewmodel.QuestionMessageViewModel;
import com.ixnorix.ixnorix.questionmessage.viewmodel.QuestionMessageViewModel_MembersInjector;
import com.ixnorix.ixnorix.register.component.RegisterRepositoryModule;
import com.ixnorix.ixnorix.register.component.RegisterRepositoryModule_ProvideRegisterRepositoryFactory;
import com.ixnorix.ixnorix.register.repository.RegisterRepository;
import com.ixnorix.ixnorix.register.viewmodel.PhoneLoginViewModel;
import com.ixnorix.ixnorix.register.viewmodel.PhoneLoginViewModel_MembersInjector;
import com.ixnorix.ixnorix.register.viewmodel.RegisterViewModel;
import com.ixnorix.ixnorix.register.viewmodel.RegisterViewModel_MembersInjector;
import com.ixnorix.ixnorix.seer.avatar.component.SeerAvatarRepositoryModule;
import com.ixnorix.ixnorix.seer.avatar.component.SeerAvatarRepositoryModule_ProvideSeerAvatarRepositoryFactory;
import com.ixnorix.ixnorix.seer.avatar.repository.SeerAvatarRepository;
import com.ixnorix.ixnorix.seer.avatar.viewmodel.SeerAvatarViewModel;
import com.ixnorix.ixnorix.seer.avatar.viewmodel.SeerAvatarViewModel_MembersInjector;
import com.ixnorix.ixnorix.seer.blockedMembers.component.BlockedMembersRepositoryModule;
import com.ixnorix.ixnorix.seer.blockedMembers.component.BlockedMembersRepositoryModule_ProvideBlockedMembersRepositoryFactory;
import com.ixnorix.ixnorix.seer.blockedMembers.repository.BlockedMembersRepository;
import com.ixnorix.ixnorix.seer.blockedMembers.viewmodel.BlockedMembersViewModel;
import com.ixnorix.ixnorix.seer.blockedMembers.viewmodel.BlockedMembersViewModel_MembersInjector;
import com.ixnorix.ixnorix.seer.changePersonalInfo.component.SeerChangePersonalInfoRepositoryModule;
import com.ixnorix.ixnorix.seer.changePersonalInfo.component.SeerChangePersonalInfoRepositoryModule_ProvideSeerChangePersonalInfoRepositoryFactory;
import com.ixnorix.ixnorix.seer.changePersonalInfo.repository.SeerChangePersonalInfoRepository;
import com.ixnorix.ixnorix.seer.changePersonalInfo.viewModel.SeerChangePersonalInfoViewModel;
import com.ixnorix.ixnorix.seer.changePersonalInfo.viewModel.SeerChangePersonalInfoViewModel_MembersInjector;
import com.ixnorix.ixnorix.seer.income.component.IncomeRepositoryModule;
import com.ixnorix.ixnorix.seer.income.component.IncomeRepositoryModule_ProvideIncomeRepositoryFactory;
import com.ixnorix.ixnorix.seer.income.repository.IncomeRepository;
import com.ixnorix.ixnorix.seer.income.viewmodel.IncomeViewModel;
import com.ixnorix.ixnorix.seer.income.viewmodel.IncomeViewModel_MembersInjector;
import com.ixnorix.ixnorix.seer.main.component.SeerMainRepositoryModule;
import com.ixnorix.ixnorix.seer.main.component.SeerMainRepositoryModule_ProvideSeerMainRepositoryFactory;
import com.ixnorix.ixnorix.seer.main.repository.SeerMainRepository;
import com.ixnorix.ixnorix.seer.main.viewmodel.SeerMainViewModel;
import com.ixnorix.ixnorix.seer.main.viewmodel.SeerMainViewModel_MembersInjector;
import com.ixnorix.ixnorix.seer.profile.component.SeerProfileRepositoryModule;
import com.ixnorix.ixnorix.seer.profile.component.SeerProfileRepositoryModule_ProvideSeerProfileRepositoryFactory;
import com.ixnorix.ixnorix.seer.profile.repository.SeerProfileRepository;
import com.ixnorix.ixnorix.seer.profile.viewmodel.SeerProfileViewModel;
import com.ixnorix.ixnorix.seer.profile.viewmodel.SeerProfileViewModel_MembersInjector;
import com.ixnorix.ixnorix.seer.tasks.component.TaskRepositoryModule;
import com.ixnorix.ixnorix.seer.tasks.component.TaskRepositoryModule_ProvideTaskRepositoryFactory;
import com.ixnorix.ixnorix.seer.tasks.repository.TaskRepository;
import com.ixnorix.ixnorix.seer.tasks.viewmodel.TaskViewModel;
import com.ixnorix.ixnorix.seer.tasks.viewmodel.TaskViewModel_MembersInjector;
import com.ixnorix.ixnorix.splash.component.RegisterParamsRepositoryModule;
import com.ixnorix.ixnorix.splash.component.RegisterParamsRepositoryModule_ProvideRegisterParamsRepositoryFactory;
import com.ixnorix.ixnorix.splash.repository.RegisterParamsRepository;
import com.ixnorix.ixnorix.splash.viewmodel.SplashViewModel;
import com.ixnorix.ixnorix.splash.viewmodel.SplashViewModel_MembersInjector;
import com.ixnorix.ixnorix.user.appointment.component.AppointmentRepositoryModule;
import com.ixnorix.ixnorix.user.appointment.component.AppointmentRepositoryModule_ProvideAppointmentRepositoryFactory;
import com.ixnorix.ixnorix.user.appointment.repository.AppointmentRepository;
import com.ixnorix.ixnorix.user.appointment.viewmodel.AppointmentSeerViewModel;
import com.ixnorix.ixnorix.user.appointment.viewmodel.AppointmentSeerViewModel_MembersInjector;
import com.ixnorix.ixnorix.user.history.component.HistoryRepositoryModule;
import com.ixnorix.ixnorix.user.history.component.HistoryRepositoryModule_ProvideSearchSeerRepositoryFactory;
import com.ixnorix.ixnorix.user.history.repository.HistoryRepository;
import com.ixnorix.ixnorix.user.history.viewmodel.HistoryViewModel;
import com.ixnorix.ixnorix.user.history.viewmodel.HistoryViewModel_MembersInjector;
import com.ixnorix.ixnorix.user.jabyam.component.JabYamRepositoryModule;
import com.ixnorix.ixnorix.user.jabyam.component.JabYamRepositoryModule_ProvideJabYamRepositoryFactory;
import com.ixnorix.ixnorix.user.jabyam.repository.JabYamRepository;
import com.ixnorix.ixnorix.user.jabyam.viewmodel.JabYamViewModel;
import com.ixnorix.ixnorix.user.jabyam.viewmodel.JabYamViewModel_MembersInjector;
import com.ixnorix.ixnorix.user.main.component.MainRepositoryModule;
import com.ixnorix.ixnorix.user.main.component.MainRepositoryModule_ProvideMainRepositoryFactory;
import com.ixnorix.ixnorix.user.main.repository.MainRepository;
import com.ixnorix.ixnorix.user.main.viewmodel.MainViewModel;
import com.ixnorix.ixnorix.user.main.viewmodel.MainViewModel_MembersInjector;
import com.ixnorix.ixnorix.user.newquestion.component.NewQuestionRepositoryModule;
import com.ixnorix.ixnorix.user.newquestion.component.NewQuestionRepositoryModule_ProvideNewQuestionRepositoryFactory;
import com.ixnorix.ixnorix.user.newquestion.repository.NewQuestionRepository;
import com.ixnorix.ixnorix.user.newquestion.viewmodel.NewQuestionViewModel;
import com.ixnorix.ixnorix.user.newquestion.viewmodel.NewQuestionViewModel_MembersInjector;
import com.ixnorix.ixnorix.user.number_prediction.component.NumberPredictionRepositoryModule;
import com.ixnorix.ixnorix.user.number_prediction.component.NumberPredictionRepositoryModule_ProvideNumberHoroRepositoryFactory;
import com.ixnorix.ixnorix.user.number_prediction.repository.NumberPredictionRepository;
import com.ixnorix.ixnorix.user.number_prediction.viewmodel.NumberPredictionViewModel;
import com.ixnorix.ixnorix.user.number_prediction.viewmodel.NumberPredictionViewModel_MembersInjector;
import com.ixnorix.ixnorix.user.profile.component.UserRepositoryModule;
import com.ixnorix.ixnorix.user.profile.component.UserRepositoryModule_ProvideUserRepositoryFactory;
import com.ixnorix.ixnorix.user.profile.repository.UserRepository;
import com.ixnorix.ixnorix.user.profile.viewmodel.UserProfileViewModel;
import com.ixnorix.ixnorix.user.profile.viewmodel.UserProfileViewModel_MembersInjector;
import com.ixnorix.ixnorix.user.searchseer.component.SearchSeerRepositoryModule;
import com.ixnorix.ixnorix.user.searchseer.component.SearchSeerRepositoryModule_ProvideSearchSeerRepositoryFactory;
import com.ixnorix.ixnorix.user.searchseer.repository.SearchSeerRepository;
import com.ixnorix.ixnorix.user.searchseer.viewmodel.SearchSeerViewModel;
import com.ixnorix.ixnorix.user.searchseer.viewmodel.SearchSeerViewModel_MembersInjector;
import com.ixnorix.ixnorix.user.seerdetail.component.SeerDetailRepositoryModule;
import com.ixnorix.ixnorix.user.seerdetail.component.SeerDetailRepositoryModule_ProvideSeerDetailRepositoryFactory;
import com.ixnorix.ixnorix.user.seerdetail.repository.SeerDetailRepository;
import com.ixnorix.ixnorix.user.seerdetail.viewmodel.SeerDetailViewModel;
import com.ixnorix.ixnorix.user.seerdetail.viewmodel.SeerDetailViewModel_MembersInjector;
import com.ixnorix.ixnorix.user.shop.component.ShopRepositoryModule;
import com.ixnorix.ixnorix.user.shop.component.ShopRepositoryModule_ProvideShopRepositoryFactory;
import com.ixnorix.ixnorix.user.shop.repository.ShopRepository;
import com.ixnorix.ixnorix.user.shop.viewmodel.ShareReferralViewModel;
import com.ixnorix.ixnorix.user.shop.viewmodel.ShareReferralViewModel_MembersInjector;
import com.ixnorix.ixnorix.user.shop.viewmodel.ShopViewModel;
import com.ixnorix.ixnorix.user.shop.viewmodel.ShopViewModel_MembersInjector;
import com.ixnorix.ixnorix.user.vote.component.VoteRepositoryModule;
import com.ixnorix.ixnorix.user.vote.component.VoteRepositoryModule_ProvideVoteRepositoryFactory;
import com.ixnorix.ixnorix.user.vote.repository.VoteRepository;
import com.ixnorix.ixnorix.user.vote.viewmodel.VoteViewModel;
import com.ixnorix.ixnorix.user.vote.viewmodel.VoteViewModel_MembersInjector;
import com.ixnorix.ixnorix.util.uploadRecordAudioUtil.UploadService;
import com.ixnorix.ixnorix.util.uploadRecordAudioUtil.UploadService_MembersInjector;
import com.ixnorix.ixnorix.util.uploadRecordAudioUtil.component.UploadRecordAudioServiceRepositoryModule;
import com.ixnorix.ixnorix.util.uploadRecordAudioUtil.component.UploadRecordAudioServiceRepositoryModule_ProvideUploadRecordAudioServiceRepositoryFactory;
import com.ixnorix.ixnorix.util.uploadRecordAudioUtil.repository.UploadRecordAudioServiceRepository;
import com.ixnorix.ixnorix.videocall.component.VideoCallRepositoryModule;
import com.ixnorix.ixnorix.videocall.component.VideoCallRepositoryModule_ProvideVideoCallRepositoryFactory;
import com.ixnorix.ixnorix.videocall.repository.VideoCallRepository;
import com.ixnorix.ixnorix.videocall.viewmodel.BaseVideoCallViewModel_MembersInjector;
import com.ixnorix.ixnorix.videocall.viewmodel.TwilioVideoCallViewModel;
import com.ixnorix.ixnorix.videocall.viewmodel.ZoomVideoCallViewModel;
import com.ixnorix.ixnorix.videocall.viewmodel.ZoomVideoCallViewModel_MembersInjector;
import com.ixnorix.ixnorix.voicecall.viewmodel.BaseVoiceCallViewModel_MembersInjector;
import com.ixnorix.ixnorix.voicecall.viewmodel.TwilioVoiceCallViewModel;
import com.ixnorix.ixnorix.voicecall.viewmodel.ZoomVoiceCallViewModel;
import com.ixnorix.ixnorix.voicecall.viewmodel.ZoomVoiceCallViewModel_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

/**
 * Entry point to the graph; it holds no state itself, and all wiring lives in the nested Builder
 * and AppComponentImpl.
 */
public final class DaggerAppComponent {
  /**
   * The private constructor means the class is never instantiated, so builder() is the only way to
   * get a component.
   */
  private DaggerAppComponent() {}

  /**
   * Each call returns a fresh Builder with every module field still null, so separate builders
   * produce independent components that share no cached objects.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects module instances before the graph exists; each setter rejects null, and build()
   * decides which missing modules are an error and which get a default instance.
   */
  public static final class Builder {
    /**
     * Required: build() throws if this is still null, because the database and DAO providers are
     * created from it.
     */
    private LocalDataModule localDataModule;

    /**
     * Required: build() throws if this is still null, because Retrofit and the service built on it
     * come from this module.
     */
    private RemoteDataModule remoteDataModule;

    /**
     * This field and every other repository module field except the preferences one are optional;
     * if a field is still null when build() runs, it receives a new instance made with the
     * module's no-argument constructor.
     */
    private RegisterParamsRepositoryModule registerParamsRepositoryModule;

    private SearchSeerRepositoryModule searchSeerRepositoryModule;

    private LoginRepositoryModule loginRepositoryModule;

    private UserRepositoryModule userRepositoryModule;

    private HistoryRepositoryModule historyRepositoryModule;

    private RegisterRepositoryModule registerRepositoryModule;

    private NewQuestionRepositoryModule newQuestionRepositoryModule;

    private MainRepositoryModule mainRepositoryModule;

    private QuestionRepositoryModule questionRepositoryModule;

    private ShopRepositoryModule shopRepositoryModule;

    /**
     * Required like the local and remote data modules: build() checks it between the shop and task
     * defaults and throws if it is null, since SharedPreferences and PreferencesManager are
     * created from it.
     */
    private PreferencesModule preferencesModule;

    private TaskRepositoryModule taskRepositoryModule;

    private SeerRepositoryModule seerRepositoryModule;

    private IncomeRepositoryModule incomeRepositoryModule;

    private SeerMainRepositoryModule seerMainRepositoryModule;

    private SeerAvatarRepositoryModule seerAvatarRepositoryModule;

    private VideoCallRepositoryModule videoCallRepositoryModule;

    private LevelRepositoryModule levelRepositoryModule;

    private VoteRepositoryModule voteRepositoryModule;

    private SeerProfileRepositoryModule seerProfileRepositoryModule;

    private SeerDetailRepositoryModule seerDetailRepositoryModule;

    private AppointmentRepositoryModule appointmentRepositoryModule;

    private BlockedMembersRepositoryModule blockedMembersRepositoryModule;

    private JabYamRepositoryModule jabYamRepositoryModule;

    private NumberPredictionRepositoryModule numberPredictionRepositoryModule;

    private UploadRecordAudioServiceRepositoryModule uploadRecordAudioServiceRepositoryModule;

    private SeerChangePersonalInfoRepositoryModule seerChangePersonalInfoRepositoryModule;

    /**
     * The private constructor forces callers through DaggerAppComponent.builder().
     */
    private Builder() {
    }

    /**
     * Preconditions.checkNotNull throws NullPointerException at the call site for a null module,
     * so a missing required module surfaces here rather than later in build(). A second call
     * replaces the earlier module, because only the last value stored is used.
     */
    public Builder localDataModule(LocalDataModule localDataModule) {
      this.localDataModule = Preconditions.checkNotNull(localDataModule);
      return this;
    }

    /**
     * Same contract as the other setters: a null argument throws immediately, a later call
     * overwrites an earlier one, and the builder is returned so calls can be chained.
     */
    public Builder remoteDataModule(RemoteDataModule remoteDataModule) {
      this.remoteDataModule = Preconditions.checkNotNull(remoteDataModule);
      return this;
    }

    /**
     * Overriding this module changes the RegisterParamsRepository that is shared by the splash,
     * search, login, shop, vote, call and JabYam view models and by SchemeActivity, because all of
     * them read the same cached provider.
     */
    public Builder registerParamsRepositoryModule(
        RegisterParamsRepositoryModule registerParamsRepositoryModule) {
      this.registerParamsRepositoryModule = Preconditions.checkNotNull(registerParamsRepositoryModule);
      return this;
    }

    public Builder searchSeerRepositoryModule(SearchSeerRepositoryModule searchSeerRepositoryModule) {
      this.searchSeerRepositoryModule = Preconditions.checkNotNull(searchSeerRepositoryModule);
      return this;
    }

    /**
     * The LoginRepository from this module is also injected into several view models through the
     * LoginViewModel injector, so replacing it affects more than LoginViewModel.
     */
    public Builder loginRepositoryModule(LoginRepositoryModule loginRepositoryModule) {
      this.loginRepositoryModule = Preconditions.checkNotNull(loginRepositoryModule);
      return this;
    }

    /**
     * UserRepository is one of the most widely shared bindings: search, seer detail, profile,
     * main, shop, vote, appointment, referral and both Zoom call view models receive the same
     * instance.
     */
    public Builder userRepositoryModule(UserRepositoryModule userRepositoryModule) {
      this.userRepositoryModule = Preconditions.checkNotNull(userRepositoryModule);
      return this;
    }

    public Builder historyRepositoryModule(HistoryRepositoryModule historyRepositoryModule) {
      this.historyRepositoryModule = Preconditions.checkNotNull(historyRepositoryModule);
      return this;
    }

    public Builder registerRepositoryModule(RegisterRepositoryModule registerRepositoryModule) {
      this.registerRepositoryModule = Preconditions.checkNotNull(registerRepositoryModule);
      return this;
    }

    public Builder newQuestionRepositoryModule(
        NewQuestionRepositoryModule newQuestionRepositoryModule) {
      this.newQuestionRepositoryModule = Preconditions.checkNotNull(newQuestionRepositoryModule);
      return this;
    }

    public Builder mainRepositoryModule(MainRepositoryModule mainRepositoryModule) {
      this.mainRepositoryModule = Preconditions.checkNotNull(mainRepositoryModule);
      return this;
    }

    public Builder questionRepositoryModule(QuestionRepositoryModule questionRepositoryModule) {
      this.questionRepositoryModule = Preconditions.checkNotNull(questionRepositoryModule);
      return this;
    }

    public Builder shopRepositoryModule(ShopRepositoryModule shopRepositoryModule) {
      this.shopRepositoryModule = Preconditions.checkNotNull(shopRepositoryModule);
      return this;
    }

    /**
     * Supplies both SharedPreferences and the PreferencesManager built from it, so this module
     * affects every repository except none: all 26 repository factories receive the
     * PreferencesManager provider.
     */
    public Builder preferencesModule(PreferencesModule preferencesModule) {
      this.preferencesModule = Preconditions.checkNotNull(preferencesModule);
      return this;
    }

    public Builder taskRepositoryModule(TaskRepositoryModule taskRepositoryModule) {
      this.taskRepositoryModule = Preconditions.checkNotNull(taskRepositoryModule);
      return this;
    }

    public Builder seerRepositoryModule(SeerRepositoryModule seerRepositoryModule) {
      this.seerRepositoryModule = Preconditions.checkNotNull(seerRepositoryModule);
      return this;
    }

    public Builder incomeRepositoryModule(IncomeRepositoryModule incomeRepositoryModule) {
      this.incomeRepositoryModule = Preconditions.checkNotNull(incomeRepositoryModule);
      return this;
    }

    public Builder seerMainRepositoryModule(
        SeerMainRepositoryModule seerMainRepositoryModule) {
      this.seerMainRepositoryModule = Preconditions.checkNotNull(seerMainRepositoryModule);
      return this;
    }

    /**
     * The repository this module creates depends only on PreferencesManager, unlike the other
     * repository modules, which also receive the DAO and the network service.
     */
    public Builder seerAvatarRepositoryModule(
        SeerAvatarRepositoryModule seerAvatarRepositoryModule) {
      this.seerAvatarRepositoryModule = Preconditions.checkNotNull(seerAvatarRepositoryModule);
      return this;
    }

    /**
     * The VideoCallRepository from this module also backs the voice call view models, so swapping
     * it changes both call paths.
     */
    public Builder videoCallRepositoryModule(
        VideoCallRepositoryModule videoCallRepositoryModule) {
      this.videoCallRepositoryModule = Preconditions.checkNotNull(videoCallRepositoryModule);
      return this;
    }

    public Builder levelRepositoryModule(
        LevelRepositoryModule levelRepositoryModule) {
      this.levelRepositoryModule = Preconditions.checkNotNull(levelRepositoryModule);
      return this;
    }

    public Builder voteRepositoryModule(
        VoteRepositoryModule voteRepositoryModule) {
      this.voteRepositoryModule = Preconditions.checkNotNull(voteRepositoryModule);
      return this;
    }

    public Builder seerProfileRepositoryModule(SeerProfileRepositoryModule seerProfileRepositoryModule) {
      this.seerProfileRepositoryModule = Preconditions.checkNotNull(seerProfileRepositoryModule);
      return this;
    }

    public Builder seerDetailRepositoryModule(SeerDetailRepositoryModule seerDetailRepositoryModule) {
      this.seerDetailRepositoryModule = Preconditions.checkNotNull(seerDetailRepositoryModule);
      return this;
    }

    public Builder appointmentRepositoryModule(AppointmentRepositoryModule appointmentRepositoryModule) {
      this.appointmentRepositoryModule = Preconditions.checkNotNull(appointmentRepositoryModule);
      return this;
    }

    public Builder blockedMembersRepositoryModule(
        BlockedMembersRepositoryModule blockedMembersRepositoryModule) {
      this.blockedMembersRepositoryModule = Preconditions.checkNotNull(blockedMembersRepositoryModule);
      return this;
    }

    public Builder jabYamRepositoryModule(JabYamRepositoryModule jabYamRepositoryModule) {
      this.jabYamRepositoryModule = Preconditions.checkNotNull(jabYamRepositoryModule);
      return this;
    }

    public Builder numberPredictionRepositoryModule(
        NumberPredictionRepositoryModule numberPredictionRepositoryModule) {
      this.numberPredictionRepositoryModule = Preconditions.checkNotNull(numberPredictionRepositoryModule);
      return this;
    }

    public Builder uploadRecordAudioServiceRepositoryModule(
        UploadRecordAudioServiceRepositoryModule uploadRecordAudioServiceRepositoryModule) {
      this.uploadRecordAudioServiceRepositoryModule = Preconditions.checkNotNull(uploadRecordAudioServiceRepositoryModule);
      return this;
    }

    public Builder seerChangePersonalInfoRepositoryModule(
        SeerChangePersonalInfoRepositoryModule seerChangePersonalInfoRepositoryModule) {
      this.seerChangePersonalInfoRepositoryModule = Preconditions.checkNotNull(seerChangePersonalInfoRepositoryModule);
      return this;
    }

    /**
     * Validates the three required modules, fills every still-null optional module with a default
     * instance, then passes all 29 modules to the implementation. The defaults are written back
     * into the builder's fields, so a second build() reuses the same module objects but yields a
     * new component with its own cached instances. For example, two builds from one builder give
     * two distinct MainRepository objects once each component's provider is first read.
     */
    public AppComponent build() {
      // Preconditions.checkBuilderRequirement throws IllegalStateException naming the class when
      // the module was never set; this check and the one for remote data run before any default is
      // created.
      Preconditions.checkBuilderRequirement(localDataModule, LocalDataModule.class);
      Preconditions.checkBuilderRequirement(remoteDataModule, RemoteDataModule.class);
      // A caller-supplied module, for example a test double set through
      // registerParamsRepositoryModule(...), is kept because the default is only created when the
      // field is still null.
      if (registerParamsRepositoryModule == null) {
        this.registerParamsRepositoryModule = new RegisterParamsRepositoryModule();
      }
      if (searchSeerRepositoryModule == null) {
        this.searchSeerRepositoryModule = new SearchSeerRepositoryModule();
      }
      if (loginRepositoryModule == null) {
        this.loginRepositoryModule = new LoginRepositoryModule();
      }
      if (userRepositoryModule == null) {
        this.userRepositoryModule = new UserRepositoryModule();
      }
      if (historyRepositoryModule == null) {
        this.historyRepositoryModule = new HistoryRepositoryModule();
      }
      if (registerRepositoryModule == null) {
        this.registerRepositoryModule = new RegisterRepositoryModule();
      }
      if (newQuestionRepositoryModule == null) {
        this.newQuestionRepositoryModule = new NewQuestionRepositoryModule();
      }
      if (mainRepositoryModule == null) {
        this.mainRepositoryModule = new MainRepositoryModule();
      }
      if (questionRepositoryModule == null) {
        this.questionRepositoryModule = new QuestionRepositoryModule();
      }
      if (shopRepositoryModule == null) {
        this.shopRepositoryModule = new ShopRepositoryModule();
      }
      // The preferences check sits among the defaults but still runs before the component is
      // constructed, so a missing preferences module fails build() with no component created.
      Preconditions.checkBuilderRequirement(preferencesModule, PreferencesModule.class);
      if (taskRepositoryModule == null) {
        this.taskRepositoryModule = new TaskRepositoryModule();
      }
      if (seerRepositoryModule == null) {
        this.seerRepositoryModule = new SeerRepositoryModule();
      }
      if (incomeRepositoryModule == null) {
        this.incomeRepositoryModule = new IncomeRepositoryModule();
      }
      if (seerMainRepositoryModule == null) {
        this.seerMainRepositoryModule = new SeerMainRepositoryModule();
      }
      if (seerAvatarRepositoryModule == null) {
        this.seerAvatarRepositoryModule = new SeerAvatarRepositoryModule();
      }
      if (videoCallRepositoryModule == null) {
        this.videoCallRepositoryModule = new VideoCallRepositoryModule();
      }
      if (levelRepositoryModule == null) {
        this.levelRepositoryModule = new LevelRepositoryModule();
      }
      if (voteRepositoryModule == null) {
        this.voteRepositoryModule = new VoteRepositoryModule();
      }
      if (seerProfileRepositoryModule == null) {
        this.seerProfileRepositoryModule = new SeerProfileRepositoryModule();
      }
      if (seerDetailRepositoryModule == null) {
        this.seerDetailRepositoryModule = new SeerDetailRepositoryModule();
      }
      if (appointmentRepositoryModule == null) {
        this.appointmentRepositoryModule = new AppointmentRepositoryModule();
      }
      if (blockedMembersRepositoryModule == null) {
        this.blockedMembersRepositoryModule = new BlockedMembersRepositoryModule();
      }
      if (jabYamRepositoryModule == null) {
        this.jabYamRepositoryModule = new JabYamRepositoryModule();
      }
      if (numberPredictionRepositoryModule == null) {
        this.numberPredictionRepositoryModule = new NumberPredictionRepositoryModule();
      }
      if (uploadRecordAudioServiceRepositoryModule == null) {
        this.uploadRecordAudioServiceRepositoryModule = new UploadRecordAudioServiceRepositoryModule();
      }
      if (seerChangePersonalInfoRepositoryModule == null) {
        this.seerChangePersonalInfoRepositoryModule = new SeerChangePersonalInfoRepositoryModule();
      }
      // The argument order must match the AppComponentImpl constructor exactly, since many
      // parameters are distinct module types but the list is long and positional.
      return new AppComponentImpl(localDataModule, remoteDataModule, registerParamsRepositoryModule, searchSeerRepositoryModule, loginRepositoryModule, userRepositoryModule, historyRepositoryModule, registerRepositoryModule, newQuestionRepositoryModule, mainRepositoryModule, questionRepositoryModule, shopRepositoryModule, preferencesModule, taskRepositoryModule, seerRepositoryModule, incomeRepositoryModule, seerMainRepositoryModule, seerAvatarRepositoryModule, videoCallRepositoryModule, levelRepositoryModule, voteRepositoryModule, seerProfileRepositoryModule, seerDetailRepositoryModule, appointmentRepositoryModule, blockedMembersRepositoryModule, jabYamRepositoryModule, numberPredictionRepositoryModule, uploadRecordAudioServiceRepositoryModule, seerChangePersonalInfoRepositoryModule);
    }
  }

  /**
   * Holds one cached provider per binding and implements each inject overload by reading those
   * providers. Because every provider is DoubleCheck-wrapped, the fields act as per-component
   * singletons that are shared across all inject calls on this instance.
   */
  private static final class AppComponentImpl implements AppComponent {
    private final AppComponentImpl appComponentImpl = this;

    /**
     * Created from the preferences module; only the PreferencesManager provider reads it in this
     * component.
     */
    private Provider<SharedPreferences> provideSharedPreferencesProvider;

    /**
     * Shared input for all 26 repository providers and also injected directly into
     * AppointmentSeerViewModel.
     */
    private Provider<PreferencesManager> providePreferencesManagerProvider;

    /**
     * Despite the field name, it holds the IxnoRixService binding that every repository except the
     * avatar one receives.
     */
    private Provider<IxnoRixService> providePostsReaderApiProvider;

    /**
     * Only the service provider consumes it, so Retrofit is built on the first service request and
     * never on its own.
     */
    private Provider<Retrofit> provideRetrofitProvider;

    private Provider<RegisterParamsRepository> provideRegisterParamsRepositoryProvider;

    private Provider<SearchSeerRepository> provideSearchSeerRepositoryProvider;

    private Provider<UserRepository> provideUserRepositoryProvider;

    private Provider<AppointmentRepository> provideAppointmentRepositoryProvider;

    private Provider<LoginRepository> provideLoginRepositoryProvider;

    private Provider<RegisterRepository> provideRegisterRepositoryProvider;

    private Provider<SeerRepository> provideSeerRepositoryProvider;

    private Provider<SeerDetailRepository> provideSeerDetailRepositoryProvider;

    private Provider<MainRepository> provideMainRepositoryProvider;

    private Provider<VideoCallRepository> provideVideoCallRepositoryProvider;

    private Provider<HistoryRepository> provideHistoryRepositoryProvider;

    private Provider<NewQuestionRepository> provideNewQuestionRepositoryProvider;

    private Provider<QuestionMessageRepository> provideQuestionMessageRepositoryProvider;

    private Provider<ShopRepository> provideShopRepositoryProvider;

    private Provider<TaskRepository> provideTaskRepositoryProvider;

    private Provider<SeerProfileRepository> provideSeerProfileRepositoryProvider;

    private Provider<IncomeRepository> provideIncomeRepositoryProvider;

    private Provider<SeerMainRepository> provideSeerMainRepositoryProvider;

    private Provider<SeerAvatarRepository> provideSeerAvatarRepositoryProvider;

    private Provider<LevelRepository> provideLevelRepositoryProvider;

    private Provider<VoteRepository> provideVoteRepositoryProvider;

    private Provider<BlockedMembersRepository> provideBlockedMembersRepositoryProvider;

    /**
     * Reached only through the ParamsDao provider, so the database is opened lazily the first time
     * any DAO-dependent repository is created.
     */
    private Provider<AppDatabase> provideAppDatabaseProvider;

    private Provider<ParamsDao> provideParamsDaoProvider;

    private Provider<JabYamRepository> provideJabYamRepositoryProvider;

    /**
     * Backs NumberPredictionViewModel; the field name differs from the repository type it
     * provides.
     */
    private Provider<NumberPredictionRepository> provideNumberHoroRepositoryProvider;

    private Provider<UploadRecordAudioServiceRepository> provideUploadRecordAudioServiceRepositoryProvider;

    private Provider<SeerChangePersonalInfoRepository> provideSeerChangePersonalInfoRepositoryProvider;

    /**
     * Receives modules already validated and defaulted by Builder.build(), so no parameter is null
     * here; all work is delegated to initialize().
     */
    private AppComponentImpl(LocalDataModule localDataModuleParam,
        RemoteDataModule remoteDataModuleParam,
        RegisterParamsRepositoryModule registerParamsRepositoryModuleParam,
        SearchSeerRepositoryModule searchSeerRepositoryModuleParam,
        LoginRepositoryModule loginRepositoryModuleParam,
        UserRepositoryModule userRepositoryModuleParam,
        HistoryRepositoryModule historyRepositoryModuleParam,
        RegisterRepositoryModule registerRepositoryModuleParam,
        NewQuestionRepositoryModule newQuestionRepositoryModuleParam,
        MainRepositoryModule mainRepositoryModuleParam,
        QuestionRepositoryModule questionRepositoryModuleParam,
        ShopRepositoryModule shopRepositoryModuleParam,
        PreferencesModule preferencesModuleParam,
        TaskRepositoryModule taskRepositoryModuleParam,
        SeerRepositoryModule seerRepositoryModuleParam,
        IncomeRepositoryModule incomeRepositoryModuleParam,
        SeerMainRepositoryModule seerMainRepositoryModuleParam,
        SeerAvatarRepositoryModule seerAvatarRepositoryModuleParam,
        VideoCallRepositoryModule videoCallRepositoryModuleParam,
        LevelRepositoryModule levelRepositoryModuleParam,
        VoteRepositoryModule voteRepositoryModuleParam,
        SeerProfileRepositoryModule seerProfileRepositoryModuleParam,
        SeerDetailRepositoryModule seerDetailRepositoryModuleParam,
        AppointmentRepositoryModule appointmentRepositoryModuleParam,
        BlockedMembersRepositoryModule blockedMembersRepositoryModuleParam,
        JabYamRepositoryModule jabYamRepositoryModuleParam,
        NumberPredictionRepositoryModule numberPredictionRepositoryModuleParam,
        UploadRecordAudioServiceRepositoryModule uploadRecordAudioServiceRepositoryModuleParam,
        SeerChangePersonalInfoRepositoryModule seerChangePersonalInfoRepositoryModuleParam) {

      // All providers are assigned in this one call, so the inject methods can rely on every
      // provider field being non-null once construction finishes.
      initialize(localDataModuleParam, remoteDataModuleParam, registerParamsRepositoryModuleParam, searchSeerRepositoryModuleParam, loginRepositoryModuleParam, userRepositoryModuleParam, historyRepositoryModuleParam, registerRepositoryModuleParam, newQuestionRepositoryModuleParam, mainRepositoryModuleParam, questionRepositoryModuleParam, shopRepositoryModuleParam, preferencesModuleParam, taskRepositoryModuleParam, seerRepositoryModuleParam, incomeRepositoryModuleParam, seerMainRepositoryModuleParam, seerAvatarRepositoryModuleParam, videoCallRepositoryModuleParam, levelRepositoryModuleParam, voteRepositoryModuleParam, seerProfileRepositoryModuleParam, seerDetailRepositoryModuleParam, appointmentRepositoryModuleParam, blockedMembersRepositoryModuleParam, jabYamRepositoryModuleParam, numberPredictionRepositoryModuleParam, uploadRecordAudioServiceRepositoryModuleParam, seerChangePersonalInfoRepositoryModuleParam);
    }

    /**
     * Assigns each provider field in dependency order, since each factory is handed the current
     * value of the provider fields it needs. Reading a field before its assignment would pass null
     * into a factory, and that factory would fail only later on its first get(). Nothing is
     * instantiated here: DoubleCheck.provider wraps each factory so the first get() creates the
     * object under a lock and every later get() returns that same object.
     */
    private void initialize(final LocalDataModule localDataModuleParam,
        final RemoteDataModule remoteDataModuleParam,
        final RegisterParamsRepositoryModule registerParamsRepositoryModuleParam,
        final SearchSeerRepositoryModule searchSeerRepositoryModuleParam,
        final LoginRepositoryModule loginRepositoryModuleParam,
        final UserRepositoryModule userRepositoryModuleParam,
        final HistoryRepositoryModule historyRepositoryModuleParam,
        final RegisterRepositoryModule registerRepositoryModuleParam,
        final NewQuestionRepositoryModule newQuestionRepositoryModuleParam,
        final MainRepositoryModule mainRepositoryModuleParam,
        final QuestionRepositoryModule questionRepositoryModuleParam,
        final ShopRepositoryModule shopRepositoryModuleParam,
        final PreferencesModule preferencesModuleParam,
        final TaskRepositoryModule taskRepositoryModuleParam,
        final SeerRepositoryModule seerRepositoryModuleParam,
        final IncomeRepositoryModule incomeRepositoryModuleParam,
        final SeerMainRepositoryModule seerMainRepositoryModuleParam,
        final SeerAvatarRepositoryModule seerAvatarRepositoryModuleParam,
        final VideoCallRepositoryModule videoCallRepositoryModuleParam,
        final LevelRepositoryModule levelRepositoryModuleParam,
        final VoteRepositoryModule voteRepositoryModuleParam,
        final SeerProfileRepositoryModule seerProfileRepositoryModuleParam,
        final SeerDetailRepositoryModule seerDetailRepositoryModuleParam,
        final AppointmentRepositoryModule appointmentRepositoryModuleParam,
        final BlockedMembersRepositoryModule blockedMembersRepositoryModuleParam,
        final JabYamRepositoryModule jabYamRepositoryModuleParam,
        final NumberPredictionRepositoryModule numberPredictionRepositoryModuleParam,
        final UploadRecordAudioServiceRepositoryModule uploadRecordAudioServiceRepositoryModuleParam,
        final SeerChangePersonalInfoRepositoryModule seerChangePersonalInfoRepositoryModuleParam) {
      // Must come before the DAO line, because the DAO factory captures this provider as its
      // source of the database.
      this.provideAppDatabaseProvider = DoubleCheck.provider(LocalDataModule_ProvideAppDatabaseFactory.create(localDataModuleParam));
      // The DAO comes from the cached database, so all repositories share one ParamsDao that is
      // backed by one AppDatabase.
      this.provideParamsDaoProvider = DoubleCheck.provider(LocalDataModule_ProvideParamsDaoFactory.create(localDataModuleParam, provideAppDatabaseProvider));
      // Created from the remote data module only; it must be assigned before the service provider
      // that captures it.
      this.provideRetrofitProvider = DoubleCheck.provider(RemoteDataModule_ProvideRetrofitFactory.create(remoteDataModuleParam));
      // The IxnoRixService is created from the memoized Retrofit, so all repositories share one
      // service instance and one Retrofit configuration.
      this.providePostsReaderApiProvider = DoubleCheck.provider(RemoteDataModule_ProvidePostsReaderApiFactory.create(remoteDataModuleParam, provideRetrofitProvider));
      // Assigned before the PreferencesManager provider, which captures it; like the others it is
      // only created on first use.
      this.provideSharedPreferencesProvider = DoubleCheck.provider(PreferencesModule_ProvideSharedPreferencesFactory.create(preferencesModuleParam));
      // From here on, the three shared inputs are all assigned: ParamsDao, IxnoRixService and
      // PreferencesManager. Every repository provider below may depend on any of them, which is
      // why they come first.
      this.providePreferencesManagerProvider = DoubleCheck.provider(PreferencesModule_ProvidePreferencesManagerFactory.create(preferencesModuleParam, provideSharedPreferencesProvider));
      // The first repository binding. Its first get() resolves the DAO (opening the database), the
      // service (building Retrofit) and the PreferencesManager (loading SharedPreferences), then
      // caches the repository. Later calls return the same object without touching those inputs
      // again.
      this.provideRegisterParamsRepositoryProvider = DoubleCheck.provider(RegisterParamsRepositoryModule_ProvideRegisterParamsRepositoryFactory.create(registerParamsRepositoryModuleParam, provideParamsDaoProvider, providePostsReaderApiProvider, providePreferencesManagerProvider));
      // Each repository factory below takes its module plus the same three shared providers in the
      // order DAO, service, PreferencesManager; keeping that order matters because the factories
      // are positional.
      this.provideSearchSeerRepositoryProvider = DoubleCheck.provider(SearchSeerRepositoryModule_ProvideSearchSeerRepositoryFactory.create(searchSeerRepositoryModuleParam, provideParamsDaoProvider, providePostsReaderApiProvider, providePreferencesManagerProvider));
      this.provideUserRepositoryProvider = DoubleCheck.provider(UserRepositoryModule_ProvideUserRepositoryFactory.create(userRepositoryModuleParam, provideParamsDaoProvider, providePostsReaderApiProvider, providePreferencesManagerProvider));
      this.provideAppointmentRepositoryProvider = DoubleCheck.provider(AppointmentRepositoryModule_ProvideAppointmentRepositoryFactory.create(appointmentRepositoryModuleParam, provideParamsDaoProvider, providePostsReaderApiProvider, providePreferencesManagerProvider));
      this.provideLoginRepositoryProvider = DoubleCheck.provider(LoginRepositoryModule_ProvideLoginRepositoryFactory.create(loginRepositoryModuleParam, provideParamsDaoProvider, providePostsReaderApiProvider, providePreferencesManagerProvider));
      this.provideRegisterRepositoryProvider = DoubleCheck.provider(RegisterRepositoryModule_ProvideRegisterRepositoryFactory.create(registerRepositoryModuleParam, provideParamsDaoProvider, providePostsReaderApiProvider, providePreferencesManagerProvider));
      this.provideSeerRepositoryProvider = DoubleCheck.provider(SeerRepositoryModule_ProvideSeerRepositoryFactory.create(seerRepositoryModuleParam, provideParamsDaoProvider, providePostsReaderApiProvider, providePreferencesManagerProvider));
      this.provideSeerDetailRepositoryProvider = DoubleCheck.provider(SeerDetailRepositoryModule_ProvideSeerDetailRepositoryFactory.create(seerDetailRepositoryModuleParam, provideParamsDaoProvider, providePostsReaderApiProvider, providePreferencesManagerProvider));
      this.provideMainRepositoryProvider = DoubleCheck.provider(MainRepositoryModule_ProvideMainRepositoryFactory.create(mainRepositoryModuleParam, provideParamsDaoProvider, providePostsReaderApiProvider, providePreferencesManagerProvider));
      this.provideVideoCallRepositoryProvider = DoubleCheck.provider(VideoCallRepositoryModule_ProvideVideoCallRepositoryFactory.create(videoCallRepositoryModuleParam, provideParamsDaoProvider, providePostsReaderApiProvider, providePreferencesManagerProvider));
      // The factory name mentions SearchSeer, but it is built from the history module and stored
      // as the HistoryRepository provider that HistoryViewModel reads.
      this.provideHistoryRepositoryProvider = DoubleCheck.provider(HistoryRepositoryModule_ProvideSearchSeerRepositoryFactory.create(historyRepositoryModuleParam, provideParamsDaoProvider, providePostsReaderApiProvider, providePreferencesManagerProvider));
      this.provideNewQuestionRepositoryProvider = DoubleCheck.provider(NewQuestionRepositoryModule_ProvideNewQuestionRepositoryFactory.create(newQuestionRepositoryModuleParam, provideParamsDaoProvider, providePostsReaderApiProvider, providePreferencesManagerProvider));
      // The factory name mentions Main, but it is built from the question module and provides the
      // QuestionMessageRepository used by both the question-message and new-question view models.
      this.provideQuestionMessageRepositoryProvider = DoubleCheck.provider(QuestionRepositoryModule_ProvideMainRepositoryFactory.create(questionRepositoryModuleParam, provideParamsDaoProvider, providePostsReaderApiProvider, providePreferencesManagerProvider));
      this.provideShopRepositoryProvider = DoubleCheck.provider(ShopRepositoryModule_ProvideShopRepositoryFactory.create(shopRepositoryModuleParam, provideParamsDaoProvider, providePostsReaderApiProvider, providePreferencesManagerProvider));
      this.provideTaskRepositoryProvider = DoubleCheck.provider(TaskRepositoryModule_ProvideTaskRepositoryFactory.create(taskRepositoryModuleParam, provideParamsDaoProvider, providePostsReaderApiProvider, providePreferencesManagerProvider));
      this.provideSeerProfileRepositoryProvider = DoubleCheck.provider(SeerProfileRepositoryModule_ProvideSeerProfileRepositoryFactory.create(seerProfileRepositoryModuleParam, provideParamsDaoProvider, providePostsReaderApiProvider, providePreferencesManagerProvider));
      this.provideIncomeRepositoryProvider = DoubleCheck.provider(IncomeRepositoryModule_ProvideIncomeRepositoryFactory.create(incomeRepositoryModuleParam, provideParamsDaoProvider, providePostsReaderApiProvider, providePreferencesManagerProvider));
      this.provideSeerMainRepositoryProvider = DoubleCheck.provider(SeerMainRepositoryModule_ProvideSeerMainRepositoryFactory.create(seerMainRepositoryModuleParam, provideParamsDaoProvider, providePostsReaderApiProvider, providePreferencesManagerProvider));
      // The only repository factory that receives neither the DAO nor the service, so creating
      // SeerAvatarRepository never opens the database or builds Retrofit.
      this.provideSeerAvatarRepositoryProvider = DoubleCheck.provider(SeerAvatarRepositoryModule_ProvideSeerAvatarRepositoryFactory.create(seerAvatarRepositoryModuleParam, providePreferencesManagerProvider));
      this.provideLevelRepositoryProvider = DoubleCheck.provider(LevelRepositoryModule_ProvideLevelRepositoryFactory.create(levelRepositoryModuleParam, provideParamsDaoProvider, providePostsReaderApiProvider, providePreferencesManagerProvider));
      this.provideVoteRepositoryProvider = DoubleCheck.provider(VoteRepositoryModule_ProvideVoteRepositoryFactory.create(voteRepositoryModuleParam, provideParamsDaoProvider, providePostsReaderApiProvider, providePreferencesManagerProvider));
      this.provideBlockedMembersRepositoryProvider = DoubleCheck.provider(BlockedMembersRepositoryModule_ProvideBlockedMembersRepositoryFactory.create(blockedMembersRepositoryModuleParam, provideParamsDaoProvider, providePostsReaderApiProvider, providePreferencesManagerProvider));
      this.provideJabYamRepositoryProvider = DoubleCheck.provider(JabYamRepositoryModule_ProvideJabYamRepositoryFactory.create(jabYamRepositoryModuleParam, provideParamsDaoProvider, providePostsReaderApiProvider, providePreferencesManagerProvider));
      // Built from the number prediction module and stored under the NumberHoro field name;
      // NumberPredictionViewModel is its only reader in this component.
      this.provideNumberHoroRepositoryProvider = DoubleCheck.provider(NumberPredictionRepositoryModule_ProvideNumberHoroRepositoryFactory.create(numberPredictionRepositoryModuleParam, provideParamsDaoProvider, providePostsReaderApiProvider, providePreferencesManagerProvider));
      this.provideUploadRecordAudioServiceRepositoryProvider = DoubleCheck.provider(UploadRecordAudioServiceRepositoryModule_ProvideUploadRecordAudioServiceRepositoryFactory.create(uploadRecordAudioServiceRepositoryModuleParam, provideParamsDaoProvider, providePostsReaderApiProvider, providePreferencesManagerProvider));
      // The last assignment; after it every provider field is set, and nothing has been created
      // yet until some inject call first reads a provider.
      this.provideSeerChangePersonalInfoRepositoryProvider = DoubleCheck.provider(SeerChangePersonalInfoRepositoryModule_ProvideSeerChangePersonalInfoRepositoryFactory.create(seerChangePersonalInfoRepositoryModuleParam, provideParamsDaoProvider, providePostsReaderApiProvider, providePreferencesManagerProvider));
    }

    /**
     * Each public inject overload forwards to a private helper that returns the instance; the
     * return value is dropped here because injection works by mutating the argument.
     */
    @Override
    public void inject(SplashViewModel splashViewModel) {
      injectSplashViewModel(splashViewModel);
    }

    @Override
    public void inject(SearchSeerViewModel searchSeerViewModel) {
      injectSearchSeerViewModel(searchSeerViewModel);
    }

    @Override
    public void inject(SeerDetailViewModel seerDetailViewModel) {
      injectSeerDetailViewModel(seerDetailViewModel);
    }

    @Override
    public void inject(LoginViewModel loginViewModel) {
      injectLoginViewModel(loginViewModel);
    }

    @Override
    public void inject(UserProfileViewModel userProfileViewModel) {
      injectUserProfileViewModel(userProfileViewModel);
    }

    @Override
    public void inject(HistoryViewModel historyViewModel) {
      injectHistoryViewModel(historyViewModel);
    }

    @Override
    public void inject(RegisterViewModel registerViewModel) {
      injectRegisterViewModel(registerViewModel);
    }

    @Override
    public void inject(NewQuestionViewModel newQuestionViewModel) {
      injectNewQuestionViewModel(newQuestionViewModel);
    }

    @Override
    public void inject(MainViewModel mainViewModel) {
      injectMainViewModel(mainViewModel);
    }

    @Override
    public void inject(QuestionMessageViewModel questionMessageViewModel) {
      injectQuestionMessageViewModel(questionMessageViewModel);
    }

    @Override
    public void inject(ShopViewModel shopViewModel) {
      injectShopViewModel(shopViewModel);
    }

    @Override
    public void inject(TaskViewModel taskViewModel) {
      injectTaskViewModel(taskViewModel);
    }

    @Override
    public void inject(SeerProfileViewModel seerProfileViewModel) {
      injectSeerProfileViewModel(seerProfileViewModel);
    }

    @Override
    public void inject(SeerViewModel seerViewModel) {
      injectSeerViewModel(seerViewModel);
    }

    @Override
    public void inject(IncomeViewModel incomeViewModel) {
      injectIncomeViewModel(incomeViewModel);
    }

    @Override
    public void inject(SeerMainViewModel seerMainViewModel) {
      injectSeerMainViewModel(seerMainViewModel);
    }

    @Override
    public void inject(SeerAvatarViewModel seerAvatarViewModel) {
      injectSeerAvatarViewModel(seerAvatarViewModel);
    }

    /**
     * Twilio and Zoom video view models share the same base-level injection of the call and
     * register-params repositories; only the Zoom helper adds profile repositories.
     */
    @Override
    public void inject(TwilioVideoCallViewModel twilioVideoCallViewModel) {
      injectTwilioVideoCallViewModel(twilioVideoCallViewModel);
    }

    @Override
    public void inject(LevelViewModel levelViewModel) {
      injectLevelViewModel(levelViewModel);
    }

    @Override
    public void inject(VoteViewModel voteViewModel) {
      injectVoteViewModel(voteViewModel);
    }

    @Override
    public void inject(TwilioVoiceCallViewModel twilioVoiceCallViewModel) {
      injectTwilioVoiceCallViewModel(twilioVoiceCallViewModel);
    }

    @Override
    public void inject(AppointmentSeerViewModel appointmentSeerViewModel) {
      injectAppointmentSeerViewModel(appointmentSeerViewModel);
    }

    @Override
    public void inject(PhoneLoginViewModel phoneLoginViewModel) {
      injectPhoneLoginViewModel(phoneLoginViewModel);
    }

    @Override
    public void inject(ShareReferralViewModel shareReferralViewModel) {
      injectShareReferralViewModel(shareReferralViewModel);
    }

    @Override
    public void inject(ZoomVideoCallViewModel zoomVideoCallViewModel) {
      injectZoomVideoCallViewModel(zoomVideoCallViewModel);
    }

    @Override
    public void inject(ZoomVoiceCallViewModel zoomVoiceCallViewModel) {
      injectZoomVoiceCallViewModel(zoomVoiceCallViewModel);
    }

    /**
     * Injects a model object rather than a view model; it receives the same cached SeerRepository
     * that the seer view models get.
     */
    @Override
    public void inject(Seer seer) {
      injectSeer(seer);
    }

    @Override
    public void inject(BlockedMembersViewModel blockedMembersViewModel) {
      injectBlockedMembersViewModel(blockedMembersViewModel);
    }

    @Override
    public void inject(JabYamViewModel jabYamViewModel) {
      injectJabYamViewModel(jabYamViewModel);
    }

    @Override
    public void inject(NumberPredictionViewModel numberPredictionViewModel) {
      injectNumberPredictionViewModel(numberPredictionViewModel);
    }

    /**
     * Lets the deep-link activity receive the shared RegisterParamsRepository; the activity has to
     * call this itself, since nothing in the component triggers it.
     */
    @Override
    public void inject(SchemeActivity schemeActivity) {
      injectSchemeActivity(schemeActivity);
    }

    @Override
    public void inject(BaseAlertNoticeManagerClass baseAlertNoticeManagerClass) {
      injectBaseAlertNoticeManagerClass(baseAlertNoticeManagerClass);
    }

    @Override
    public void inject(UploadService uploadService) {
      injectUploadService(uploadService);
    }

    @Override
    public void inject(SeerChangePersonalInfoViewModel seerChangePersonalInfoViewModel) {
      injectSeerChangePersonalInfoViewModel(seerChangePersonalInfoViewModel);
    }

    /**
     * Each get() here returns the component-wide instance, so the splash view model and every
     * other consumer of RegisterParamsRepository operate on one object.
     */
    private SplashViewModel injectSplashViewModel(SplashViewModel instance) {
      SplashViewModel_MembersInjector.injectRepository(instance, provideRegisterParamsRepositoryProvider.get());
      return instance;
    }

    /**
     * Four separate repositories are injected; on the very first call the first get() also creates
     * the DAO, service and preferences chain, and the remaining gets reuse those cached inputs.
     */
    private SearchSeerViewModel injectSearchSeerViewModel(SearchSeerViewModel instance) {
      SearchSeerViewModel_MembersInjector.injectRepository(instance, provideSearchSeerRepositoryProvider.get());
      SearchSeerViewModel_MembersInjector.injectUserRepository(instance, provideUserRepositoryProvider.get());
      SearchSeerViewModel_MembersInjector.injectAppointmentRepository(instance, provideAppointmentRepositoryProvider.get());
      SearchSeerViewModel_MembersInjector.injectRegisterParamsRepository(instance, provideRegisterParamsRepositoryProvider.get());
      return instance;
    }

    /**
     * Applies the LoginViewModel injector, then the SeerViewModel injector, then its own, all to
     * the same instance, so login, register, register-params and seer repositories are set before
     * the detail-specific ones. Adding a member to LoginViewModel's injector would need the same
     * line in each helper that repeats this pattern.
     */
    private SeerDetailViewModel injectSeerDetailViewModel(SeerDetailViewModel instance) {
      LoginViewModel_MembersInjector.injectLoginRepository(instance, provideLoginRepositoryProvider.get());
      LoginViewModel_MembersInjector.injectRegisterRepository(instance, provideRegisterRepositoryProvider.get());
      LoginViewModel_MembersInjector.injectRegisterParamsRepository(instance, provideRegisterParamsRepositoryProvider.get());
      SeerViewModel_MembersInjector.injectSeerRepository(instance, provideSeerRepositoryProvider.get());
      SeerDetailViewModel_MembersInjector.injectRepository(instance, provideSeerDetailRepositoryProvider.get());
      SeerDetailViewModel_MembersInjector.injectMainRepository(instance, provideMainRepositoryProvider.get());
      SeerDetailViewModel_MembersInjector.injectUserRepository(instance, provideUserRepositoryProvider.get());
      SeerDetailViewModel_MembersInjector.injectVideoCallRepository(instance, provideVideoCallRepositoryProvider.get());
      return instance;
    }

    /**
     * The same three calls open the seer detail, main, seer profile, seer and seer main helpers,
     * so those view models receive the same login, register and register-params instances as
     * LoginViewModel does.
     */
    private LoginViewModel injectLoginViewModel(LoginViewModel instance) {
      LoginViewModel_MembersInjector.injectLoginRepository(instance, provideLoginRepositoryProvider.get());
      LoginViewModel_MembersInjector.injectRegisterRepository(instance, provideRegisterRepositoryProvider.get());
      LoginViewModel_MembersInjector.injectRegisterParamsRepository(instance, provideRegisterParamsRepositoryProvider.get());
      return instance;
    }

    /**
     * Starts with the RegisterViewModel injector's two members, then sets the profile-specific
     * user and login repositories on the same object.
     */
    private UserProfileViewModel injectUserProfileViewModel(UserProfileViewModel instance) {
      RegisterViewModel_MembersInjector.injectRepository(instance, provideRegisterRepositoryProvider.get());
      RegisterViewModel_MembersInjector.injectRegisterParamsRepository(instance, provideRegisterParamsRepositoryProvider.get());
      UserProfileViewModel_MembersInjector.injectUserRepository(instance, provideUserRepositoryProvider.get());
      UserProfileViewModel_MembersInjector.injectLoginRepository(instance, provideLoginRepositoryProvider.get());
      return instance;
    }

    /**
     * The HistoryRepository passed here comes from the provider whose factory name mentions
     * SearchSeer.
     */
    private HistoryViewModel injectHistoryViewModel(HistoryViewModel instance) {
      HistoryViewModel_MembersInjector.injectRepository(instance, provideHistoryRepositoryProvider.get());
      return instance;
    }

    private RegisterViewModel injectRegisterViewModel(RegisterViewModel instance) {
      RegisterViewModel_MembersInjector.injectRepository(instance, provideRegisterRepositoryProvider.get());
      RegisterViewModel_MembersInjector.injectRegisterParamsRepository(instance, provideRegisterParamsRepositoryProvider.get());
      return instance;
    }

    /**
     * Receives two different repositories, including the QuestionMessageRepository that
     * QuestionMessageViewModel also holds, so both view models see the same instance.
     */
    private NewQuestionViewModel injectNewQuestionViewModel(NewQuestionViewModel instance) {
      NewQuestionViewModel_MembersInjector.injectRepository(instance, provideNewQuestionRepositoryProvider.get());
      NewQuestionViewModel_MembersInjector.injectQuestionMessageRepository(instance, provideQuestionMessageRepositoryProvider.get());
      return instance;
    }

    /**
     * Applies the LoginViewModel injector before MainViewModel's own members; its video call
     * repository is the same one used by the call view models.
     */
    private MainViewModel injectMainViewModel(MainViewModel instance) {
      LoginViewModel_MembersInjector.injectLoginRepository(instance, provideLoginRepositoryProvider.get());
      LoginViewModel_MembersInjector.injectRegisterRepository(instance, provideRegisterRepositoryProvider.get());
      LoginViewModel_MembersInjector.injectRegisterParamsRepository(instance, provideRegisterParamsRepositoryProvider.get());
      MainViewModel_MembersInjector.injectRepository(instance, provideMainRepositoryProvider.get());
      MainViewModel_MembersInjector.injectUserRepository(instance, provideUserRepositoryProvider.get());
      MainViewModel_MembersInjector.injectVideoCallRepository(instance, provideVideoCallRepositoryProvider.get());
      return instance;
    }

    private QuestionMessageViewModel injectQuestionMessageViewModel(QuestionMessageViewModel instance) {
      QuestionMessageViewModel_MembersInjector.injectRepository(instance, provideQuestionMessageRepositoryProvider.get());
      return instance;
    }

    /**
     * The LoginRepository injected here is the same shared instance that the login-family view
     * models use.
     */
    private ShopViewModel injectShopViewModel(ShopViewModel instance) {
      ShopViewModel_MembersInjector.injectRepository(instance, provideShopRepositoryProvider.get());
      ShopViewModel_MembersInjector.injectUserRepository(instance, provideUserRepositoryProvider.get());
      ShopViewModel_MembersInjector.injectRegisterParamsRepository(instance, provideRegisterParamsRepositoryProvider.get());
      ShopViewModel_MembersInjector.injectLoginRepository(instance, provideLoginRepositoryProvider.get());
      return instance;
    }

    /**
     * The member named seerRepository receives the SeerProfileRepository provider, not the
     * SeerRepository one, so any change to the seer profile binding reaches TaskViewModel.
     */
    private TaskViewModel injectTaskViewModel(TaskViewModel instance) {
      TaskViewModel_MembersInjector.injectTaskRepository(instance, provideTaskRepositoryProvider.get());
      TaskViewModel_MembersInjector.injectSeerRepository(instance, provideSeerProfileRepositoryProvider.get());
      TaskViewModel_MembersInjector.injectAppointmentRepository(instance, provideAppointmentRepositoryProvider.get());
      return instance;
    }

    /**
     * The LoginViewModel and SeerViewModel injectors run before the profile repository is set, in
     * the same order as the other seer view model helpers.
     */
    private SeerProfileViewModel injectSeerProfileViewModel(SeerProfileViewModel instance) {
      LoginViewModel_MembersInjector.injectLoginRepository(instance, provideLoginRepositoryProvider.get());
      LoginViewModel_MembersInjector.injectRegisterRepository(instance, provideRegisterRepositoryProvider.get());
      LoginViewModel_MembersInjector.injectRegisterParamsRepository(instance, provideRegisterParamsRepositoryProvider.get());
      SeerViewModel_MembersInjector.injectSeerRepository(instance, provideSeerRepositoryProvider.get());
      SeerProfileViewModel_MembersInjector.injectRepository(instance, provideSeerProfileRepositoryProvider.get());
      return instance;
    }

    /**
     * Only the LoginViewModel injector and the seer repository are applied; the detail, profile
     * and main seer helpers repeat these four calls before adding their own members.
     */
    private SeerViewModel injectSeerViewModel(SeerViewModel instance) {
      LoginViewModel_MembersInjector.injectLoginRepository(instance, provideLoginRepositoryProvider.get());
      LoginViewModel_MembersInjector.injectRegisterRepository(instance, provideRegisterRepositoryProvider.get());
      LoginViewModel_MembersInjector.injectRegisterParamsRepository(instance, provideRegisterParamsRepositoryProvider.get());
      SeerViewModel_MembersInjector.injectSeerRepository(instance, provideSeerRepositoryProvider.get());
      return instance;
    }

    private IncomeViewModel injectIncomeViewModel(IncomeViewModel instance) {
      IncomeViewModel_MembersInjector.injectRepository(instance, provideIncomeRepositoryProvider.get());
      return instance;
    }

    /**
     * After the shared login and seer members it adds three repositories, including
     * SeerProfileRepository and the VideoCallRepository also used by the call view models.
     */
    private SeerMainViewModel injectSeerMainViewModel(SeerMainViewModel instance) {
      LoginViewModel_MembersInjector.injectLoginRepository(instance, provideLoginRepositoryProvider.get());
      LoginViewModel_MembersInjector.injectRegisterRepository(instance, provideRegisterRepositoryProvider.get());
      LoginViewModel_MembersInjector.injectRegisterParamsRepository(instance, provideRegisterParamsRepositoryProvider.get());
      SeerViewModel_MembersInjector.injectSeerRepository(instance, provideSeerRepositoryProvider.get());
      SeerMainViewModel_MembersInjector.injectRepository(instance, provideSeerMainRepositoryProvider.get());
      SeerMainViewModel_MembersInjector.injectSeerProfileRepository(instance, provideSeerProfileRepositoryProvider.get());
      SeerMainViewModel_MembersInjector.injectVideoCallRepository(instance, provideVideoCallRepositoryProvider.get());
      return instance;
    }

    /**
     * Reading this provider creates only the avatar repository and the preferences chain, because
     * that repository does not depend on the DAO or the service.
     */
    private SeerAvatarViewModel injectSeerAvatarViewModel(SeerAvatarViewModel instance) {
      SeerAvatarViewModel_MembersInjector.injectRepository(instance, provideSeerAvatarRepositoryProvider.get());
      return instance;
    }

    /**
     * Sets only the two members from the BaseVideoCallViewModel injector; the Twilio view model
     * adds no members of its own here.
     */
    private TwilioVideoCallViewModel injectTwilioVideoCallViewModel(TwilioVideoCallViewModel instance) {
      BaseVideoCallViewModel_MembersInjector.injectRepository(instance, provideVideoCallRepositoryProvider.get());
      BaseVideoCallViewModel_MembersInjector.injectRegisterParamsRepository(instance, provideRegisterParamsRepositoryProvider.get());
      return instance;
    }

    private LevelViewModel injectLevelViewModel(LevelViewModel instance) {
      LevelViewModel_MembersInjector.injectRepository(instance, provideLevelRepositoryProvider.get());
      return instance;
    }

    private VoteViewModel injectVoteViewModel(VoteViewModel instance) {
      VoteViewModel_MembersInjector.injectRepository(instance, provideVoteRepositoryProvider.get());
      VoteViewModel_MembersInjector.injectRegisterParamRepository(instance, provideRegisterParamsRepositoryProvider.get());
      VoteViewModel_MembersInjector.injectUserRepository(instance, provideUserRepositoryProvider.get());
      return instance;
    }

    /**
     * The voice call base receives the VideoCallRepository provider, so voice and video view
     * models work with the same repository instance.
     */
    private TwilioVoiceCallViewModel injectTwilioVoiceCallViewModel(TwilioVoiceCallViewModel instance) {
      BaseVoiceCallViewModel_MembersInjector.injectRepository(instance, provideVideoCallRepositoryProvider.get());
      BaseVoiceCallViewModel_MembersInjector.injectRegisterParamsRepository(instance, provideRegisterParamsRepositoryProvider.get());
      return instance;
    }

    /**
     * The member named seerRepository receives SeerProfileRepository, and PreferencesManager is
     * injected directly here, making this the only helper in this component that hands out the
     * preferences object itself.
     */
    private AppointmentSeerViewModel injectAppointmentSeerViewModel(AppointmentSeerViewModel instance) {
      AppointmentSeerViewModel_MembersInjector.injectRepository(instance, provideAppointmentRepositoryProvider.get());
      AppointmentSeerViewModel_MembersInjector.injectUserRepository(instance, provideUserRepositoryProvider.get());
      AppointmentSeerViewModel_MembersInjector.injectSeerRepository(instance, provideSeerProfileRepositoryProvider.get());
      AppointmentSeerViewModel_MembersInjector.injectMainRepository(instance, provideMainRepositoryProvider.get());
      AppointmentSeerViewModel_MembersInjector.injectPreferencesManager(instance, providePreferencesManagerProvider.get());
      return instance;
    }

    /**
     * Receives only the register and login repositories, without the register-params repository
     * that the LoginViewModel injector also sets.
     */
    private PhoneLoginViewModel injectPhoneLoginViewModel(PhoneLoginViewModel instance) {
      PhoneLoginViewModel_MembersInjector.injectRegisterRepository(instance, provideRegisterRepositoryProvider.get());
      PhoneLoginViewModel_MembersInjector.injectLoginRepository(instance, provideLoginRepositoryProvider.get());
      return instance;
    }

    /**
     * Uses the ShopRepository provider for its main repository, so it shares one ShopRepository
     * instance with ShopViewModel.
     */
    private ShareReferralViewModel injectShareReferralViewModel(ShareReferralViewModel instance) {
      ShareReferralViewModel_MembersInjector.injectRepository(instance, provideShopRepositoryProvider.get());
      ShareReferralViewModel_MembersInjector.injectUserRepository(instance, provideUserRepositoryProvider.get());
      ShareReferralViewModel_MembersInjector.injectRegisterParamsRepository(instance, provideRegisterParamsRepositoryProvider.get());
      return instance;
    }

    /**
     * Base video members are set first, then the Zoom-specific user and seer profile repositories,
     * on the same instance.
     */
    private ZoomVideoCallViewModel injectZoomVideoCallViewModel(ZoomVideoCallViewModel instance) {
      BaseVideoCallViewModel_MembersInjector.injectRepository(instance, provideVideoCallRepositoryProvider.get());
      BaseVideoCallViewModel_MembersInjector.injectRegisterParamsRepository(instance, provideRegisterParamsRepositoryProvider.get());
      ZoomVideoCallViewModel_MembersInjector.injectUserProfileRepository(instance, provideUserRepositoryProvider.get());
      ZoomVideoCallViewModel_MembersInjector.injectSeerProfileRepository(instance, provideSeerProfileRepositoryProvider.get());
      return instance;
    }

    /**
     * Mirrors the Zoom video helper for the voice base: the shared VideoCallRepository first, then
     * the user and seer profile repositories.
     */
    private ZoomVoiceCallViewModel injectZoomVoiceCallViewModel(ZoomVoiceCallViewModel instance) {
      BaseVoiceCallViewModel_MembersInjector.injectRepository(instance, provideVideoCallRepositoryProvider.get());
      BaseVoiceCallViewModel_MembersInjector.injectRegisterParamsRepository(instance, provideRegisterParamsRepositoryProvider.get());
      ZoomVoiceCallViewModel_MembersInjector.injectUserProfileRepository(instance, provideUserRepositoryProvider.get());
      ZoomVoiceCallViewModel_MembersInjector.injectSeerProfileRepository(instance, provideSeerProfileRepositoryProvider.get());
      return instance;
    }

    private Seer injectSeer(Seer instance) {
      Seer_MembersInjector.injectRepository(instance, provideSeerRepositoryProvider.get());
      return instance;
    }

    /**
     * The blocked members provider is read only here, so its repository is created on the first
     * injection of this view model.
     */
    private BlockedMembersViewModel injectBlockedMembersViewModel(BlockedMembersViewModel instance) {
      BlockedMembersViewModel_MembersInjector.injectRepository(instance, provideBlockedMembersRepositoryProvider.get());
      return instance;
    }

    /**
     * Gets the JabYam repository plus the shared RegisterParamsRepository that the splash and call
     * view models also receive.
     */
    private JabYamViewModel injectJabYamViewModel(JabYamViewModel instance) {
      JabYamViewModel_MembersInjector.injectRepository(instance, provideJabYamRepositoryProvider.get());
      JabYamViewModel_MembersInjector.injectRegisterParamsRepository(instance, provideRegisterParamsRepositoryProvider.get());
      return instance;
    }

    private NumberPredictionViewModel injectNumberPredictionViewModel(NumberPredictionViewModel instance) {
      NumberPredictionViewModel_MembersInjector.injectRepository(instance, provideNumberHoroRepositoryProvider.get());
      return instance;
    }

    private SchemeActivity injectSchemeActivity(SchemeActivity instance) {
      SchemeActivity_MembersInjector.injectRepository(instance, provideRegisterParamsRepositoryProvider.get());
      return instance;
    }

    /**
     * The alert notice class receives the shared LoginRepository instance, the same one held by
     * the login-family view models.
     */
    private BaseAlertNoticeManagerClass injectBaseAlertNoticeManagerClass(
        BaseAlertNoticeManagerClass instance) {
      BaseAlertNoticeManagerClass_MembersInjector.injectRepository(instance, provideLoginRepositoryProvider.get());
      return instance;
    }

    /**
     * The upload service's member setter is named injectRepository2; it receives the only instance
     * the upload audio provider ever creates in this component.
     */
    private UploadService injectUploadService(UploadService instance) {
      UploadService_MembersInjector.injectRepository2(instance, provideUploadRecordAudioServiceRepositoryProvider.get());
      return instance;
    }

    /**
     * The last helper; its repository provider is the final one assigned in initialize(), and like
     * the others it is created on the first injection.
     */
    private SeerChangePersonalInfoViewModel injectSeerChangePersonalInfoViewModel(
        SeerChangePersonalInfoViewModel instance) {
      SeerChangePersonalInfoViewModel_MembersInjector.injectRepository(instance, provideSeerChangePersonalInfoRepositoryProvider.get());
      return instance;
    }
  }
}
