package com.quavador.xtsmart.login;

/**
 * The error a LoginStatusListener or LoginResultListener of the account dialog is told of.
 */
public class AccountDialogError {
}
