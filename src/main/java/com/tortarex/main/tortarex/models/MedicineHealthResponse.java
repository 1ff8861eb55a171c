package com.tortarex.main.tortarex.models;

import java.util.Comparator;

/**
 * One medicine brand from the medicine search: its name and dosage form (tablet, syrup, ...).
 */
public class MedicineHealthResponse {
    private String name;
    private String form;

    public String getName() {
        return name;
    }

    public String getForm() {
        return form;
    }

    @Override
    public String toString() {
        return name;
    }

    /**
     * Orders brands by name, ignoring case.
     */
    public static class NameComparator implements Comparator<MedicineHealthResponse> {
        @Override
        public int compare(MedicineHealthResponse first, MedicineHealthResponse second) {
            String a = first.name == null ? "" : first.name;
            String b = second.name == null ? "" : second.name;
            return a.compareToIgnoreCase(b);
        }
    }
}
