package com.syrelia.financeplatform.mvp.presenter;

import com.ljq.mvpframework.presenter.BaseMvpPresenter;
import com.syrelia.financeplatform.mvp.view.MainView;

/**
 * Presenter of the main screen, which sends no request through it.
 */
public class MainPresenter extends BaseMvpPresenter<MainView> {
}
