package com.eldero.android.complat.base;

/**
 * What every presenter may ask of its view.
 */
public interface IView {

    void showEmptyView();

    void toastMessage(String msg);
}
