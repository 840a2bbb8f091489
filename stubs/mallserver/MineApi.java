/*
 * Backend stand-in (see MallServer): the mine screens' endpoints.
 */
package mallserver;

class MineApi {

    static void register(MallServer server) {
    }
}
