/*
 * Single success callback; unlike the other views, it does not extend BaseMvpView.
 */
package com.syrelia.financeplatform.mvp.view;

public interface QuestionView {
	void onSucceed();
}
