/*
 * Completes an address with its city. The message is a Location, and when its cityCode is found in
 * the city table, the reply takes that city's name and coordinates.
 */
package location.controller

import fr.aquasys.daeau.referentials.city.model.City
import fr.aquasys.daeau.{Daeau, Table}
import fr.aquasys.rabbitmq.util.ErrorUtil.getJsonError
import fr.aquasys.rabbitmq.util.LogUtil
import javax.inject.Inject
import location.model.Location
import play.api.libs.json._

class LocationController @Inject()(implicit db: Daeau, logUtil: LogUtil) {
  private val cities = new Table[City](db, "city", "code")

  def getLocationWithAdress(message: JsValue, headers: Map[String, Any], module: String, user: String): String =
    // Invalid input gives a 400 error reply. A missing or unknown cityCode returns the location
    // unchanged. A found city overwrites city, x and y, even with None.
    message.validate[Location].fold(
      _ => getJsonError(logUtil, "Can't validate location input", 400),
      location => Json.toJson(location.cityCode.flatMap(cities.get).fold(location)(city =>
        location.copy(city = city.name, x = city.x, y = city.y))).toString)
}
