/*
 * Carries a shipment's carrier name, tracking number and trace entries, which OrderExpressActivity
 * joins into one text block with one trace per line.
 */
package com.velnemex.info;

import java.util.List;

/**
 * 物流信息 (order/express)
 */
public class InfoOrderExpress {

    private String express_name;
    private String express_sn;
    /**
     * Kept in the order received; the screen prints them in that same order without sorting.
     */
    private List<TraceBean> traces;

    public String getExpress_name() {
        return express_name;
    }

    public void setExpress_name(String express_name) {
        this.express_name = express_name;
    }

    public String getExpress_sn() {
        return express_sn;
    }

    public void setExpress_sn(String express_sn) {
        this.express_sn = express_sn;
    }

    public List<TraceBean> getTraces() {
        return traces;
    }

    public void setTraces(List<TraceBean> traces) {
        this.traces = traces;
    }

    public static class TraceBean {

        /**
         * Time is a display string, not parsed, so whatever format the server sends is shown as
         * is.
         */
        private String time;
        private String context;

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getContext() {
            return context;
        }

        public void setContext(String context) {
            this.context = context;
        }
    }
}
