/*
 * Populates the two repository fields of an existing VideoCallViewModel from injected providers.
 * The providers are stored at construction, and each injectMembers call asks them for fresh
 * values, so whether view models share a repository depends on how the providers are scoped.
 */
package com.ixnorix.ixnorix.videocall.viewmodel;

import com.ixnorix.ixnorix.splash.repository.RegisterParamsRepository;
import com.ixnorix.ixnorix.videocall.repository.VideoCallRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VideoCallViewModel_MembersInjector implements MembersInjector<VideoCallViewModel> {
  private final Provider<VideoCallRepository> repositoryProvider;

  private final Provider<RegisterParamsRepository> registerParamsRepositoryProvider;

  public VideoCallViewModel_MembersInjector(Provider<VideoCallRepository> repositoryProvider,
      Provider<RegisterParamsRepository> registerParamsRepositoryProvider) {
    this.repositoryProvider = repositoryProvider;
    this.registerParamsRepositoryProvider = registerParamsRepositoryProvider;
  }

  /**
   * Wraps the constructor so callers can get the injector typed as the MembersInjector interface.
   */
  public static MembersInjector<VideoCallViewModel> create(
      Provider<VideoCallRepository> repositoryProvider,
      Provider<RegisterParamsRepository> registerParamsRepositoryProvider) {
    return new VideoCallViewModel_MembersInjector(repositoryProvider, registerParamsRepositoryProvider);
  }

  @Override
  public void injectMembers(VideoCallViewModel instance) {
    // Failing here with an explicit message points at the real cause, instead of a bare
    // NullPointerException on the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Direct assignment requires both fields to be non-private and reachable from this package.
    instance.repository = repositoryProvider.get();
    instance.registerParamsRepository = registerParamsRepositoryProvider.get();
  }
}
