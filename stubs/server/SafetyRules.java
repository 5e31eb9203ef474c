/*
 * Stand-in for the app's backend server, which can't be had: the safety patrol and acceptance paths
 * whose records the server fills in or reshapes when it stores them. Store runs these before its
 * generic rules.
 */
package server;

final class SafetyRules {

    private SafetyRules() {
    }

    static void register(Store store) {
    }
}
