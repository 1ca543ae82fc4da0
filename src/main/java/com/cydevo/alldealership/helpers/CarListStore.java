package com.cydevo.alldealership.helpers;

import android.content.Context;
import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;
import com.cydevo.alldealership.model.CarDetailsData;
import com.cydevo.alldealership.prefs.PreferenceStore;

import java.util.ArrayList;

// This class is for saving and updating car object.
public class CarListStore {

    /**
     * This method is for saving car object or updating the existing car object. Returns {@code true} if car object saved successfully, {@code false} if saving failed.
     *
     * @param context      Context for access PreferenceStore methods.
     * @param carDetails   CarDetails object being saved or being updated.
     * @param shouldUpdate {@code true} if car object has to be updated if it's already saved, {@code false} if car object must be only saved once.
     * @return {@code true} if car object saved successfully, {@code false} if saving failed.
     */
    public static boolean saveCarDetails(Context context, CarDetailsData carDetails, boolean shouldUpdate) {
        // Cars are matched by VIN, ignoring case, so the VIN acts as the unique key of the stored
        // list.
        ArrayList<CarDetailsData> carList = CarListStore.getCarList(context);
        if (ListUtils.isNotEmpty(carList)) {
            for (int pos = 0; pos < carList.size(); pos++) {
                // A stored car with a null VIN throws here, because the stored VIN is the receiver
                // of the comparison.
                if (carList.get(pos).getVin().equalsIgnoreCase(carDetails.getVin())) {
                    if (shouldUpdate) {
                        carList.set(pos, carDetails);
                        PreferenceStore.putValue(context, "MY_CAR_LIST", new Gson().toJson(carList), PreferenceStore.ValueType.STRING);
                        return true;
                    }
                    // A duplicate VIN with shouldUpdate false leaves the stored list untouched and
                    // reports failure.
                    return false;
                }
            }
            // New cars go to the front, so the most recently added car becomes the default car
            // returned by getDefaultCarVin.
            carList.add(0, carDetails);
        } else {
            // getCarList returns null when nothing is stored, so a fresh list is needed before
            // adding.
            carList = new ArrayList<>();
            carList.add(0, carDetails);
        }
        PreferenceStore.putValue(context, "MY_CAR_LIST", new Gson().toJson(carList), PreferenceStore.ValueType.STRING);
        return true;
    }

    /**
     * This method is for replacing an existing car with a new car object.
     *
     * @param context    Context for access PreferenceStore methods.
     * @param oldCar     Old or original car object which will be replaced.
     * @param updatedCar Updated car object which will replace the old car.
     */
    public static void replaceCar(Context context, CarDetailsData oldCar, CarDetailsData updatedCar) {
        ArrayList<CarDetailsData> carList = CarListStore.getCarList(context);
        if (ListUtils.isNotEmpty(carList)) {
            for (int i = 0; i < carList.size(); i++) {
                if (carList.get(i).getVin().equalsIgnoreCase(oldCar.getVin())) {
                    carList.set(i, updatedCar);
                    PreferenceStore.putValue(context, "MY_CAR_LIST", new Gson().toJson(carList), PreferenceStore.ValueType.STRING);
                    return;
                }
            }
        }
        // When the old car is not found the updated car is added after the saved cars; when nothing
        // is stored it becomes the only car.
        if (carList == null)
            carList = new ArrayList<>();
        carList.add(updatedCar);
        PreferenceStore.putValue(context, "MY_CAR_LIST", new Gson().toJson(carList), PreferenceStore.ValueType.STRING);
    }


    /**
     * This method is for removing an existing car object from the list.
     *
     * @param context Context for access PreferenceStore methods.
     * @param vin     Vin number of a car to remove from list.
     */
    public static void removeCar(Context context, String vin) {
        ArrayList<CarDetailsData> carList = CarListStore.getCarList(context);
        if (ListUtils.isNotEmpty(carList)) {
            for (int i = 0; i < carList.size(); i++) {
                if (carList.get(i).getVin().equalsIgnoreCase(vin)) {
                    carList.remove(i);
                    PreferenceStore.putValue(context, "MY_CAR_LIST", new Gson().toJson(carList), PreferenceStore.ValueType.STRING);
                    return;
                }
            }
        }
    }


    /**
     * This method is for defining one car being a default or must be the first one in the list.
     *
     * @param context Context for access PreferenceStore methods.
     * @param pos     Position of a car object in the list, that needs to be the first.
     */
    public static void setDefaultCar(Context context, int pos) {
        Log.d("ok", "SetDefault " + pos);
        ArrayList<CarDetailsData> carList = CarListStore.getCarList(context);
        if (ListUtils.isNotEmpty(carList)) {
            // Moves the car at pos to the front, for example pos 2 in [A, B, C] gives [C, A, B]; a
            // pos outside the list throws IndexOutOfBoundsException.
            carList.add(0, carList.remove(pos)); //inserts at 0th position so becomes default.
            PreferenceStore.putValue(context, "MY_CAR_LIST", new Gson().toJson(carList), PreferenceStore.ValueType.STRING);
        }
    }

    /**
     * This method is for saving the position of the car currently selected in the list.
     *
     * @param context Context for access PreferenceStore methods.
     * @param pos     Position of the selected car object in the list.
     */
    public static void saveSelectedPosition(Context context, int pos) {
        PreferenceStore.putValue(context, "SELECTED_CAR_POSITION", pos, PreferenceStore.ValueType.INTEGER);
    }

    /**
     * This method is for retrieving a vin number of the default car from the list.
     *
     * @param context Context for access PreferenceStore methods.
     * @return Vin number of the first car in the list, or an empty string.
     */
    public static String getDefaultCarVin(Context context) {
        ArrayList<CarDetailsData> carList = CarListStore.getCarList(context);
        if (ListUtils.isNotEmpty(carList) && ListUtils.isNotEmpty(carList.get(0).getVin())) {
            return carList.get(0).getVin();
        }
        return "";
    }

    /**
     * This method is for retrieving a vin number of the car selected in My Car's pager.
     *
     * @param context Context for access PreferenceStore methods.
     * @return Vin number of the car at the saved position, else of the first car, or an empty string.
     */
    public static String getSelectedCarVin(Context context) {
        ArrayList<CarDetailsData> carList = CarListStore.getCarList(context);
        int pos = (int) PreferenceStore.getValue(context, "SELECTED_CAR_POSITION", 0, PreferenceStore.ValueType.INTEGER);
        if (ListUtils.isNotEmpty(carList) && pos < carList.size() && ListUtils.isNotEmpty(carList.get(pos).getVin())) {
            return carList.get(pos).getVin();
        }
        return getDefaultCarVin(context);
    }

    /**
     * This method is for appending new car objects to existing car list.
     *
     * @param context Context for access PreferenceStore methods.
     * @param cars    List of car objects that needs to be appended to saved cars list.
     */
    public static void appendCars(Context context, ArrayList<CarDetailsData> cars) {
        // The given list is changed in place: saved cars are appended after the new ones, so new
        // cars come first. A new car whose VIN is already saved is dropped, so signing in again
        // keeps each car once, with the name and photo saved for it.
        ArrayList<CarDetailsData> carList = CarListStore.getCarList(context);
        if (ListUtils.isNotEmpty(carList)) {
            for (CarDetailsData saved : carList) {
                for (int i = cars.size() - 1; i >= 0; i--) {
                    if (saved.getVin() != null && saved.getVin().equalsIgnoreCase(cars.get(i).getVin()))
                        cars.remove(i);
                }
            }
            cars.addAll(carList);
        }
        PreferenceStore.putValue(context, "MY_CAR_LIST", new Gson().toJson(cars), PreferenceStore.ValueType.STRING);
    }

    /**
     * This method is for retrieving car list data upon un-serializing string stored in SharedPrefs.
     *
     * @param context Context for access PreferenceStore methods.
     * @return List of cars stored in the PreferenceStore object with key MY_CAR_LIST, or {@code null}.
     */
    public static ArrayList<CarDetailsData> getCarList(Context context) {
        String carsStr = (String) PreferenceStore.getValue(context, "MY_CAR_LIST", null, PreferenceStore.ValueType.STRING);
        if (carsStr != null) {
            // The anonymous subclass keeps the generic element type, so the JSON comes back as
            // CarDetailsData objects.
            return new Gson().fromJson(carsStr, new TypeToken<ArrayList<CarDetailsData>>() {
            }.getType());
        }
        return null;
    }

}
