/*
 * Lets an object hand out its dependency component of type C.
 */
package com.zalvitec.kmk.di;

public interface HasComponent<C> {

    C getComponent();
}
