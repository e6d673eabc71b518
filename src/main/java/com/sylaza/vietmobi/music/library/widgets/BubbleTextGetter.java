package com.sylaza.vietmobi.music.library.widgets;

/**
 * Gives the short text (usually the first letter) shown for a list position while fast
 * scrolling.
 */
public interface BubbleTextGetter {
    String getTextToShowInBubble(int pos);
}
