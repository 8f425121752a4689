/*
 * Stand-in for ljq MvpFrameWork (com.ljq.mvpframework.factory.PresenterMvpFactoryImpl), written
 * from the app's callers; not the real library. Creates the presenter named by @CreatePresenter on
 * the view's class (through its no-arg constructor) and attaches the view to it.
 */
package com.ljq.mvpframework.factory;

import com.ljq.mvpframework.presenter.BaseMvpPresenter;
import com.ljq.mvpframework.view.BaseMvpView;

public class PresenterMvpFactoryImpl {
    @SuppressWarnings("unchecked")
    public static <V extends BaseMvpView, P extends BaseMvpPresenter<V>> P createAndAttach(Object view) {
        CreatePresenter annotation = view.getClass().getAnnotation(CreatePresenter.class);
        if (annotation == null) return null;
        try {
            P presenter = (P) annotation.value().getDeclaredConstructor().newInstance();
            presenter.onAttachMvpView((V) view);
            return presenter;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("cannot create presenter " + annotation.value(), e);
        }
    }
}
