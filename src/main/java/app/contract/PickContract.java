package app.contract;

import contract.PickImageContract;

/**
 * Image picker contract registered by the navigation bar; the picked images' Uris are the result.
 */
public class PickContract extends PickImageContract {
}
