/*
 * Sets the fragment's presenter field from a Provider: create wraps the provider, and
 * injectMembers takes one presenter from it for each instance and assigns it through
 * injectPresenter.
 */
package com.syrelia.financeplatform.fragment.follow;

import com.syrelia.financeplatform.mvp.presenter.MineFollowPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MineFollowFragment_MembersInjector implements MembersInjector<MineFollowFragment> {
  private final Provider<MineFollowPresenter> presenterProvider;

  public MineFollowFragment_MembersInjector(Provider<MineFollowPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MineFollowFragment> create(
      Provider<MineFollowPresenter> presenterProvider) {
    return new MineFollowFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MineFollowFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Writes the package-private field directly, which requires this class to share the fragment's
   * package.
   */
  public static void injectPresenter(MineFollowFragment instance, MineFollowPresenter presenter) {
    instance.presenter = presenter;
  }
}
