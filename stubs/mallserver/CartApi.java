/*
 * Backend stand-in (see MallServer): the cart screens' endpoints.
 */
package mallserver;

class CartApi {

    static void register(MallServer server) {
    }
}
