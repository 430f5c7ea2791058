package com.britevan.eyetv.portablelib.swig;

/** Stand-in for the native engine's mobile-broadcast service registration record. */
public class RegistrationData {
    private String yearOfBirth = "";
    private String gender = "";
    private String zipCode = "";
    private String email = "";
    private String serviceType = "";
    private String provider = "";

    public RegistrationData() {
    }

    public String getYearOfBirth() { return yearOfBirth; }
    public void setYearOfBirth(String value) { yearOfBirth = value; }
    public String getGender() { return gender; }
    public void setGender(String value) { gender = value; }
    public String getZipCode() { return zipCode; }
    public void setZipCode(String value) { zipCode = value; }
    public String getEmail() { return email; }
    public void setEmail(String value) { email = value; }
    public String getServiceType() { return serviceType; }
    public void setServiceType(String value) { serviceType = value; }
    public String getProvider() { return provider; }
    public void setProvider(String value) { provider = value; }
}
