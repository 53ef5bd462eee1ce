package com.obsania.android.iptv.arb.film;

public class RequestDAO {

    private static RequestDAO reuqestDAO;

    private RequestDAO() {
    }

    public static RequestDAO getInstance() {
        new RequestDAOInstance();
        return reuqestDAO;
    }

    private static class RequestDAOInstance {
        public RequestDAOInstance() {
            reuqestDAO = new RequestDAO();
        }
    }

    private static boolean isBlank(String address) { //判空
        return address == null || address.trim().equals("");
    }
}
