/*
 * Stand-in for the app's backend server, which can't be had: the paths whose records the server
 * fills in or reshapes when it stores them, the logged-in user's own requests, read marks and the
 * answers that aren't the envelope (offline packages, pages). Store runs these before its generic rules.
 */
package server;

final class RecordRules {

    private RecordRules() {
    }

    static void register(Store store) {
    }
}
