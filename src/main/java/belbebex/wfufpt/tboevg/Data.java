/*
 * Configuration holder delivered by Setting. It carries the main and bonus Content items, the
 * Appodeal and Metrica keys, a policy string and an app id, with getters only.
 */
package belbebex.wfufpt.tboevg;

class Data {



    private Content content;

    private String app_id;

    private String appodeal;

    private Content bonus;

    private String metrika;

    private String policy;


    public Content getContent() {
        return content;
    }


    public String getMetrika() {
        return metrika;
    }

    public String getAppodeal() {
        return appodeal;
    }

    public Content getBonus() {
        return bonus;
    }

    public String getPolicy() {
        return policy;
    }

    public String getApp_id() {
        return app_id;
    }



}
