/*
 * Empty base type that SightPresenter extends; it declares no members.
 */
package com.braravex.iot.presenters;

public class BasePresenter {
}
