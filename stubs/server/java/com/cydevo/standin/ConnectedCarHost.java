/*
 * Stand-in server part (see StandIn): placeholder until its endpoints are written.
 */
package com.cydevo.standin;

final class ConnectedCarHost {

    private ConnectedCarHost() {
    }

    static void register() {
    }
}
