/*
 * Builds the MineFollowComponent implementation: the builder must be given a non-null
 * MineFollowModule before build, and each inject call creates a fresh MineFollowPresenter around
 * the view that module holds, then stores it in the fragment through
 * MineFollowFragment_MembersInjector.
 */
package com.syrelia.financeplatform.mvp.components;

import com.syrelia.financeplatform.fragment.follow.MineFollowFragment;
import com.syrelia.financeplatform.fragment.follow.MineFollowFragment_MembersInjector;
import com.syrelia.financeplatform.mvp.modules.MineFollowModule;
import com.syrelia.financeplatform.mvp.presenter.MineFollowPresenter;

import dagger.internal.Preconditions;

public final class DaggerMineFollowComponent {
  private DaggerMineFollowComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private MineFollowModule mineFollowModule;

    private Builder() {
    }

    public Builder mineFollowModule(MineFollowModule mineFollowModule) {
      // A null module throws right here, not at build time.
      this.mineFollowModule = Preconditions.checkNotNull(mineFollowModule);
      return this;
    }

    public MineFollowComponent build() {
      // Throws when mineFollowModule was never set, so the builder cannot produce a component
      // without a view.
      Preconditions.checkBuilderRequirement(mineFollowModule, MineFollowModule.class);
      return new MineFollowComponentImpl(mineFollowModule);
    }
  }

  private static final class MineFollowComponentImpl implements MineFollowComponent {
    private final MineFollowModule mineFollowModule;

    private MineFollowComponentImpl(MineFollowModule mineFollowModuleParam) {
      this.mineFollowModule = mineFollowModuleParam;
    }

    private MineFollowPresenter mineFollowPresenter() {
      // No caching: every call asks the module for its view and builds a new presenter.
      return new MineFollowPresenter(mineFollowModule.provideView());
    }

    @Override
    public void inject(MineFollowFragment fragment) {
      injectMineFollowFragment(fragment);
    }

    private MineFollowFragment injectMineFollowFragment(MineFollowFragment instance) {
      // Injecting the same fragment twice replaces its presenter with a new instance.
      MineFollowFragment_MembersInjector.injectPresenter(instance, mineFollowPresenter());
      return instance;
    }
  }
}
