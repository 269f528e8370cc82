/*
 * A read-only record of one exam appointment: project, service, exam time, persons, price and
 * order status, all kept as strings. There are no setters, so each field is null unless code that
 * writes fields directly fills it.
 */
package com.zallalia.bluecollar.data.info;

/**
 * 我的体检预约
 */
public class AppointmentInfo {
    private String id;
    private String examProjectName;
    private String medicalServiceName;
    private String examTime;
    private String examPersons;
    private String price;
    private String orderStatus;

    public String getId() {
        return id;
    }

    public String getExamProjectName() {
        return examProjectName;
    }

    public String getMedicalServiceName() {
        return medicalServiceName;
    }

    public String getExamTime() {
        return examTime;
    }

    public String getExamPersons() {
        return examPersons;
    }

    public String getPrice() {
        return price;
    }

    public String getOrderStatus() {
        return orderStatus;
    }
}
