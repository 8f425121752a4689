/*
 * Holds the MineFollowContract.View given at construction and hands that same instance to Dagger,
 * which passes it into each MineFollowPresenter the component builds.
 */
package com.syrelia.financeplatform.mvp.modules;

import com.syrelia.financeplatform.mvp.contract.MineFollowContract;
import com.syrelia.financeplatform.mvp.scopes.UserScope;

import dagger.Module;
import dagger.Provides;

/**
 * Provides the fragment as the view of MineFollowPresenter.
 */
@Module
public class MineFollowModule {
    private final MineFollowContract.View view;

    public MineFollowModule(MineFollowContract.View view) {
        this.view = view;
    }

    @UserScope
    @Provides
    public MineFollowContract.View provideView() {
        return view;
    }
}
