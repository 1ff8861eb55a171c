package com.tortarex.main.tortarex.diet.model;

import java.io.Serializable;

/**
 * One entry of a diet answer's customers_disease list (Data holds the list; nothing reads its
 * entries).
 */
public class CustomersDiseaseItem implements Serializable {
}
