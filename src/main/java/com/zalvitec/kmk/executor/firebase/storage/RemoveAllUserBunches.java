/*
 * Offers one no-argument execute method whose body does nothing.
 */
package com.zalvitec.kmk.executor.firebase.storage;

public class RemoveAllUserBunches {

    public void execute(){
    }
}
