/*
 * Package-private value holder for one style state; the constructor stores the three references as
 * given, so the arrays should not be changed afterwards.
 */
package com.vellelia.yeslibrary.ui.css;

/**
 * 一个样式状态：状态位、对应的 Android 状态集，以及被它包含的低优先级状态（按优先级排序）
 */
class CSSState {
    /**
     * 状态位
     */
    final int state;
    /**
     * 对应的 Android 状态集
     */
    final int[] androidState;
    /**
     * 状态位都包含在本状态中的其他状态，取值找不到时依次查找
     */
    final int[] lowPriorityStates;

    CSSState(int state, int[] androidState, int[] lowPriorityStates) {
        this.state = state;
        this.androidState = androidState;
        this.lowPriorityStates = lowPriorityStates;
    }
}
