/*
 * Bundles four parameters as a mutable holder with plain accessors and no checks: a period id, an
 * int acceptance type, a person id and an inspector role.
 */
package com.ellelor.csms.model.entity.acceptance;

public class ProjectParamsEntity {

    /**
     * Field names are upper-case with underscores, and each accessor repeats them verbatim.
     * Renaming a field therefore means renaming its getter and setter as well, to keep the pair
     * matched.
     */
    private String PROJECT_PERIOD_ID;
    private int ACCEPTANCE_TYPE;
    private String ACCEPTANCE_PERSON_ID;
    private String INSPECTOR_ROLE;

    public void setPROJECT_PERIOD_ID(String PROJECT_PERIOD_ID) {
        this.PROJECT_PERIOD_ID = PROJECT_PERIOD_ID;
    }

    public String getPROJECT_PERIOD_ID() {
        return PROJECT_PERIOD_ID;
    }

    public void setACCEPTANCE_TYPE(int ACCEPTANCE_TYPE) {
        this.ACCEPTANCE_TYPE = ACCEPTANCE_TYPE;
    }

    public int getACCEPTANCE_TYPE() {
        return ACCEPTANCE_TYPE;
    }

    public void setACCEPTANCE_PERSON_ID(String ACCEPTANCE_PERSON_ID) {
        this.ACCEPTANCE_PERSON_ID = ACCEPTANCE_PERSON_ID;
    }

    public String getACCEPTANCE_PERSON_ID() {
        return ACCEPTANCE_PERSON_ID;
    }

    public void setINSPECTOR_ROLE(String INSPECTOR_ROLE) {
        this.INSPECTOR_ROLE = INSPECTOR_ROLE;
    }

    public String getINSPECTOR_ROLE() {
        return INSPECTOR_ROLE;
    }


}
