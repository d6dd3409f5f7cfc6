/*
 * Populates a VoiceCallViewModel's repository fields from providers, mirroring the video-call
 * injector. The voice view model receives the same VideoCallRepository type plus
 * RegisterParamsRepository, each fetched from its provider on every injectMembers call.
 */
package com.ixnorix.ixnorix.voicecall;

import com.ixnorix.ixnorix.splash.repository.RegisterParamsRepository;
import com.ixnorix.ixnorix.videocall.repository.VideoCallRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VoiceCallViewModel_MembersInjector implements MembersInjector<VoiceCallViewModel> {
  private final Provider<VideoCallRepository> repositoryProvider;

  private final Provider<RegisterParamsRepository> registerParamsRepositoryProvider;

  public VoiceCallViewModel_MembersInjector(Provider<VideoCallRepository> repositoryProvider,
      Provider<RegisterParamsRepository> registerParamsRepositoryProvider) {
    this.repositoryProvider = repositoryProvider;
    this.registerParamsRepositoryProvider = registerParamsRepositoryProvider;
  }

  /**
   * Exposes the injector through the MembersInjector interface without callers naming this
   * concrete class.
   */
  public static MembersInjector<VoiceCallViewModel> create(
      Provider<VideoCallRepository> repositoryProvider,
      Provider<RegisterParamsRepository> registerParamsRepositoryProvider) {
    return new VoiceCallViewModel_MembersInjector(repositoryProvider, registerParamsRepositoryProvider);
  }

  @Override
  public void injectMembers(VoiceCallViewModel instance) {
    // A null instance is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // These fields must be visible from this package because they are assigned directly.
    instance.repository = repositoryProvider.get();
    instance.registerParamsRepository = registerParamsRepositoryProvider.get();
  }
}
