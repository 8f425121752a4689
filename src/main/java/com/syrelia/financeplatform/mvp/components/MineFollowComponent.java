/*
 * Dagger component with MineFollowModule as its only module, generated as
 * DaggerMineFollowComponent; each inject call gives the fragment a newly built presenter.
 */
package com.syrelia.financeplatform.mvp.components;

import com.syrelia.financeplatform.fragment.follow.MineFollowFragment;
import com.syrelia.financeplatform.mvp.modules.MineFollowModule;
import com.syrelia.financeplatform.mvp.scopes.UserScope;

import dagger.Component;

/**
 * Injects MineFollowFragment's presenter.
 */
@UserScope
@Component(modules = MineFollowModule.class)
public interface MineFollowComponent {
    void inject(MineFollowFragment fragment);
}
