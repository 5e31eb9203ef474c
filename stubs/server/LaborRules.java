/*
 * Stand-in for the app's backend server, which can't be had: the real-name labour paths that find a
 * record by the id field their request sends, or act on a list that other paths share. Store runs
 * these before its generic rules.
 */
package server;

final class LaborRules {

    private LaborRules() {
    }

    static void register(Store store) {
    }
}
