/*
 * Callbacks for add, delete and select clicks, and for failed adds or deletes with the current
 * count and reason.
 */
package com.tb.m29.user.widget.carplus;

public interface IOnAddDelListener {

    void onDelClick();

    void onDelFaild(int currentCount, FailType type);

    enum FailType {
        COUNT_MAX,//库存不足
        COUNT_MIN//数量不能为0
    }

    void onAddClick();

    void onSelectClick();

    void onAddFailed(int currentCount, FailType type);
}
