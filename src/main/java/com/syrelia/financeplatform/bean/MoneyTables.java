/*
 * Wraps a list of Table blocks under the field table.
 */
package com.syrelia.financeplatform.bean;

import java.util.List;

public class MoneyTables {

    public List<Table> table;
}
