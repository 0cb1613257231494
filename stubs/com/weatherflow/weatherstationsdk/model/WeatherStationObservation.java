/* Stand-in for the wind meter SDK's observation (see WeatherStationSDK): one set of readings. */
package com.weatherflow.weatherstationsdk.model;

public class WeatherStationObservation {
	private final double windSpeedMps, windDirectionDegreesMagnetic, airTemperature, airPressure,
			relativeHumidity, rpm;

	public WeatherStationObservation(double windSpeedMps, double windDirectionDegreesMagnetic,
			double airTemperature, double airPressure, double relativeHumidity, double rpm) {
		this.windSpeedMps = windSpeedMps;
		this.windDirectionDegreesMagnetic = windDirectionDegreesMagnetic;
		this.airTemperature = airTemperature;
		this.airPressure = airPressure;
		this.relativeHumidity = relativeHumidity;
		this.rpm = rpm;
	}

	public double getWindSpeedMps() {
		return windSpeedMps;
	}

	public double getWindDirectionDegreesMagnetic() {
		return windDirectionDegreesMagnetic;
	}

	public double getAirTemperature() {
		return airTemperature;
	}

	public double getAirPressure() {
		return airPressure;
	}

	public double getRelativeHumidity() {
		return relativeHumidity;
	}

	public double getRpm() {
		return rpm;
	}
}
