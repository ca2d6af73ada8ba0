/*
 * Groups several AllCustomerItem wrappers; unlike their fields, this list itself is declared
 * non-null.
 */
package com.dalbenia.pigmy.models.model

data class Parent(
    val allCustomer: List<AllCustomerItem>
)
