/*
 * Checks referential lists seeded from JSON files written into the data folder, the
 * used-departments filter, and how creating a location fills in the city name and coordinates from
 * a stored city.
 */
import Rpc._
import fr.aquasys.rabbitmq.api.constant.ReferencialRouting._
import org.junit.Assert._
import org.junit.Test
import play.api.libs.json.Json

class ReferencialTest {
  @Test def hydrographicEntitiesReadAndListed(): Unit = {
    write(data, "hydrographicEntity", """[{"code":"H1","name":"Loire"},{"code":"H2","name":"Seine"}]""")
    // A read by code answers the seeded row unchanged.
    assertEquals(Json.obj("code" -> "H1", "name" -> "Loire"), json(HYDROGRAPHIC_ENTITY_READ, """{"code":"H1"}"""))
    assertEquals(Set("H1", "H2"), codes(call(HYDROGRAPHIC_ENTITY_ALL_READ)))
  }

  @Test def aListRouteAnswersItsRows(): Unit = {
    // The productionMode file is what ALTIMETRIC_SYSTEM_PRODUCTION_MODE_ALL_READ lists, though the
    // file name and the route name differ.
    write(data, "productionMode", """[{"code":"1","label":"GPS"},{"code":"2","label":"Map"}]""")
    assertEquals(Set("1", "2"), codes(call(ALTIMETRIC_SYSTEM_PRODUCTION_MODE_ALL_READ)))
  }

  @Test def usedDepartmentsAreThoseOfACity(): Unit = {
    write(data, "department", """[{"code":"44","name":"Loire-Atlantique"},{"code":"75","name":"Paris"}]""")
    call(CITY_CREATE, """{"code":"44109","name":"Nantes","departmentCode":"44"}""")
    // Both seeded departments are listed, but only 44 counts as used, because Nantes is the only
    // city and it points to department 44.
    assertEquals(Set("44", "75"), codes(call(DEPARTMENT_ALL_READ)))
    assertEquals(Set("44"), codes(call(DEPARTMENT_USED_ALL_READ)))
  }

  @Test def devicesListedAndRead(): Unit = {
    // D2 has no name and must still be listed.
    write(data, "device", """[{"code":"D1","name":"Probe"},{"code":"D2"}]""")
    assertEquals(Set("D1", "D2"), codes(call(DEVICE_ALL_READ)))
    assertEquals(Json.obj("code" -> "D1", "name" -> "Probe"), json(DEVICE_READ, """{"code":"D1"}"""))
  }

  @Test def aLocationIsCompletedFromItsCity(): Unit = {
    call(CITY_CREATE, """{"code":"35238","name":"Rennes","x":-1.68,"y":48.11}""")
    // City 35238 exists, so its name and x/y are copied onto the location.
    assertEquals(Json.obj("address" -> "1 rue Haute", "cityCode" -> "35238", "city" -> "Rennes", "x" -> -1.68, "y" -> 48.11),
      json(LOCATION_CREATE, """{"address":"1 rue Haute","cityCode":"35238"}"""))
    // City 00000 is unknown, so the location comes back exactly as sent.
    assertEquals(Json.obj("address" -> "2 rue Basse", "cityCode" -> "00000"), json(LOCATION_CREATE, """{"address":"2 rue Basse","cityCode":"00000"}"""))
    // An array is not a location object and is refused with 400.
    assertEquals("""{"error":400}""", call(LOCATION_CREATE, "[]"))
  }
}
