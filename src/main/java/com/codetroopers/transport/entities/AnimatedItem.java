package com.codetroopers.transport.entities;

/**
 * An item of a list that can play an enter animation once, the next time its view is bound.
 * The animation is an anim resource id.
 */
public interface AnimatedItem {

    int getAnimation();

    boolean needAnimation();

    void setAnimation(int animation);

    void setNeedAnimation(boolean needAnimation);
}
