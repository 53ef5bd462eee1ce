/*
 * Holds one static RequestDAO reference, which getInstance fills through the nested
 * RequestDAOInstance constructor before returning it, plus a blank-string check.
 */
package com.obsania.android.iptv.arb.film;

public class RequestDAO {

    private static RequestDAO requestDAO;

    private RequestDAO() {
    }

    public static RequestDAO getInstance() {
        new RequestDAOInstance();
        return requestDAO;
    }

    private static class RequestDAOInstance {
        public RequestDAOInstance() {
            requestDAO = new RequestDAO();
        }
    }

    /**
     * Strings made only of whitespace count as blank.
     */
    private static boolean isBlank(String address) { //判空
        return address == null || address.trim().equals("");
    }
}
