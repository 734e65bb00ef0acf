/*
 * Empty class with no members or behaviour.
 */
package com.zalvitec.kmk.view.animation;

public class SlideAnimation {
}
