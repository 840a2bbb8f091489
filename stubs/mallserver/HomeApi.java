/*
 * Backend stand-in (see MallServer): the home screens' endpoints.
 */
package mallserver;

class HomeApi {

    static void register(MallServer server) {
    }
}
