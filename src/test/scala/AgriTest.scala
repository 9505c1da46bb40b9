/*
 * Runs the agricultural referential routes end to end through the Rpc helpers. Each test seeds
 * rows or calls routing keys with JSON bodies, then compares the replies. Rows created without an
 * id get one from the store, so idOf finds them again by name.
 */
import Rpc._
import fr.aquasys.rabbitmq.api.constant.ReferencialRouting._
import org.junit.Assert._
import org.junit.Test
import play.api.libs.json._

class AgriTest {
  /**
   * Calls the listing route all and returns the integer id of the first object with that name. It
   * throws if no object has that name.
   */
  private def idOf(all: String, name: String): Int = json(all).as[Seq[JsObject]].find(_("name") == JsString(name)).get("id").as[Int]

  /**
   * A year filter of 2020 should return only row 1, while the count covers both written rows.
   */
  @Test def rpgRowsOfAYear(): Unit = {
    write(data, "rpg", """[{"id":1,"year":2020},{"id":2,"year":2021}]""")
    assertEquals((Set("1"), "2"), (codes(call(RPG_ALL_READ, """{"year":2020}"""), "id"), call(RPG_COUNT)))
  }

  /**
   * The first create uses value 2 and inserts. Sending the same row with only the value changed
   * reports an update, not a second row. Delete takes an array of rows and counts 1.
   */
  @Test def theMatrixWrittenListedAndDeleted(): Unit = {
    val row = """{"idTerritory":1,"idZone":10,"idCulture":100,"idIndicator":1000,"value":1.5}"""
    assertEquals("""{"update":0,"insert":1}""", call(MATRICE_REF_CREATE, row.replace("1.5", "2")))
    assertEquals("""{"update":1,"insert":0}""", call(MATRICE_REF_CREATE, row))
    assertTrue(json(MATRICE_REF_ALL_READ).as[Seq[JsValue]].contains(Json.parse(row)))
    assertTrue(call(MATRICE_REF_COUNT).toInt >= 1)
    assertEquals("""{"value":1}""", call(MATRICE_REF_DELETE, s"[$row]"))
  }

  /**
   * A single matrix row links territory 7 to one culture, zone 70 and indicator 700. Zone 71 has
   * no matrix row, so each territory read should return only the linked item.
   */
  @Test def theCulturesZonesAndIndicatorsOfATerritory(): Unit = {
    call(CULTURE_CREATE, """{"name":"Maize"}""")
    val maize = idOf(CULTURE_ALL_READ, "Maize")
    Seq(ZONE_CREATE -> """{"id":70}""", ZONE_CREATE -> """{"id":71}""", INDICATEURS_CREATE -> """{"id":700}""",
      MATRICE_REF_CREATE -> s"""{"idTerritory":7,"idZone":70,"idCulture":$maize,"idIndicator":700}""").foreach { case (key, row) => call(key, row) }
    assertEquals(Set(maize.toString), codes(call(CULTURE_TERRITORY_READ, """{"id":7}"""), "id"))
    assertEquals(Set("70"), codes(call(ZONE_TERRITORY_READ, """{"id":7}"""), "id"))
    assertEquals(Set("700"), codes(call(INDICATEURS_TERRITORY_READ, """{"id":7}"""), "id"))
  }

  /**
   * Tank types get their id from the store, so the tank is found by name before it is read and
   * deleted.
   */
  @Test def agriculturalUsesAndTankTypes(): Unit = {
    crud(AGRICULTURAL_USE_ALL_READ, AGRICULTURAL_USE_READ, AGRICULTURAL_USE_COUNT, AGRICULTURAL_USE_CREATE, AGRICULTURAL_USE_UPDATE,
      AGRICULTURAL_USE_DELETE, """{"id":1}""", """{"id":1,"name":"Irrigation"}""", """{"id":1,"name":"Watering"}""")
    assertEquals("""{"insert":1}""", call(AGRI_TANKS_TYPE_CREATE, """{"name":"Tank"}"""))
    val tank = idOf(AGRI_TANKS_TYPES_ALL_READ, "Tank")
    assertEquals((Json.obj("id" -> tank, "name" -> "Tank"), """{"value":1}"""), (json(AGRI_TANKS_TYPE_READ, s"""{"id":$tank}"""), call(AGRI_TANKS_TYPE_DELETE, s"""{"id":$tank}""")))
  }

  /**
   * Of three cultures, the ids filter returns two, and deleting both by array counts 2.
   */
  @Test def culturesFilteredDeletedAndPurged(): Unit = {
    Seq("Wheat", "Barley", "Oat").foreach(name => call(CULTURE_CREATE, s"""{"name":"$name"}"""))
    val (wheat, barley) = (idOf(CULTURE_ALL_READ, "Wheat"), idOf(CULTURE_ALL_READ, "Barley"))
    assertEquals(Set(wheat, barley).map(_.toString), codes(call(CULTURE_ALL_READ, s"""{"ids":[$wheat,$barley]}"""), "id"))
    assertEquals("""{"update":1}""", call(CULTURE_UPDATE, s"""{"id":$wheat,"name":"Soft wheat"}"""))
    assertEquals(Json.obj("id" -> wheat, "name" -> "Soft wheat"), json(CULTURE_READ, s"""{"id":$wheat}"""))
    assertEquals("""{"value":2}""", call(CULTURE_DELETE, s"[$wheat,$barley]"))
    // Scala evaluates CULTURE_COUNT first, so the expected value is the count just before the
    // purge.
    assertEquals(s"""{"value":${call(CULTURE_COUNT)}}""", call(CULTURE_PURGE))
    assertEquals("[]", call(CULTURE_ALL_READ))
  }

  /**
   * Deleting family 5 leaves one family, id 6. Assigning both new cultures to it reports 2
   * updates, and a read culture then shows idFamily 6.
   */
  @Test def familiesWithTheirCultures(): Unit = {
    Seq("""{"id":5,"name":"Cereals"}""", """{"id":6,"name":"Legumes"}""").foreach(call(CULTURE_FAMILY_CREATE, _))
    assertEquals("""{"value":1}""", call(CULTURE_FAMILY_DELETE, "[5]"))
    assertEquals(("1", Set("6")), (call(CULTURE_FAMILY_COUNT), codes(call(CULTURE_FAMILY_ALL_READ), "id")))
    Seq("Pea", "Bean").foreach(name => call(CULTURE_CREATE, s"""{"name":"$name"}"""))
    val (pea, bean) = (idOf(CULTURE_ALL_READ, "Pea"), idOf(CULTURE_ALL_READ, "Bean"))
    assertEquals("""{"update":2}""", call(CULTURE_FAMILY_UPDATE_CULTURES, s"""{"id":6,"culturesIds":[$pea,$bean],"user":"u"}"""))
    assertEquals(JsNumber(6), json(CULTURE_READ, s"""{"id":$bean}""")("idFamily"))
  }

  /**
   * RPG cultures are keyed by code. Ventilations are created as an array of two rows.
   */
  @Test def rpgCulturesAndVentilations(): Unit = {
    assertEquals("""{"insert":1}""", call(CULTURE_RPG_CREATE, """{"code":"BTH","name":"Wheat"}"""))
    assertEquals(Json.obj("code" -> "BTH", "name" -> "Wheat"), json(CULTURE_RPG_READ, """{"code":"BTH"}"""))
    assertEquals((Set("BTH"), """{"value":1}"""), (codes(call(CULTURE_RPG_ALL_READ)), call(CULTURE_RPG_DELETE, """{"code":"BTH"}""")))
    assertEquals("""{"insert":2}""", call(CULTURE_VENTILATION_CREATE, """[{"idCulture":1,"month":4},{"idCulture":1,"month":5}]"""))
    val ventilations = json(CULTURE_VENTILATION_ALL_READ).as[Seq[JsObject]]
    // Adds part to the first listed ventilation and sends it as a one-row array, so one update is
    // expected.
    assertEquals("""{"update":1}""", call(CULTURE_VENTILATION_UPDATE, Json.toJson(Seq(ventilations.head + ("part" -> JsNumber(0.7)))).toString))
    // Deleting with the full listed rows should remove both.
    assertEquals("""{"value":2}""", call(CULTURE_VENTILATION_DELETE_MULTIPLE, Json.toJson(ventilations).toString))
  }

  /**
   * The same {id 1, name One} body goes to create and then update for both zones and indicators.
   * Their deletes take arrays. After both purges, the counts are 0 and the indicator list is
   * empty.
   */
  @Test def zonesAndIndicators(): Unit = {
    Seq(ZONE_CREATE, ZONE_UPDATE, INDICATEURS_CREATE, INDICATEURS_UPDATE).foreach(call(_, """{"id":1,"name":"One"}"""))
    assertEquals(Set("1"), codes(call(ZONE_ALL_READ, """{"ids":[1]}"""), "id"))
    assertEquals((JsString("One"), """{"value":1}"""), (json(ZONE_READ, """{"id":1}""")("name"), call(ZONE_DELETE, "[1]")))
    assertEquals((JsString("One"), """{"value":1}"""), (json(INDICATEURS_READ, """{"id":1}""")("name"), call(INDICATEURS_DELETE, "[1]")))
    Seq(ZONE_PURGE, INDICATEURS_PURGE).foreach(call(_))
    assertEquals(("0", "0", "[]"), (call(ZONE_COUNT), call(INDICATEURS_COUNT), call(INDICATEURS_ALL_READ)))
  }

  /**
   * Both rotation tables accept id 1 on their own. Renaming the Eco rule leaves the AB rule's name
   * unchanged, and each table counts one row.
   */
  @Test def rotationRulesKeptApart(): Unit = {
    call(REGLES_ROTATION_AB_CREATE, """{"id":1,"name":"AB rule"}""")
    call(REGLES_ROTATION_ECO_CREATE, """{"id":1,"name":"Eco rule"}""")
    assertEquals("""{"update":1}""", call(REGLES_ROTATION_ECO_UPDATE, """{"id":1,"name":"Eco rule 2"}"""))
    assertEquals((JsString("AB rule"), Set("Eco rule 2")), (json(REGLES_ROTATION_AB_READ, """{"id":1}""")("name"), codes(call(REGLES_ROTATION_ECO_ALL_READ), "name")))
    assertEquals(("1", "1"), (call(REGLES_ROTATION_AB_COUNT), call(REGLES_ROTATION_ECO_COUNT)))
  }

  /**
   * The restriction update upserts: a new id reports one insert. The same id with crisis then
   * reports one update, and the list holds only crisis.
   */
  @Test def managementUnitsAndRestrictions(): Unit = {
    call(MANAGEMENT_UNIT_CREATE, """{"id":1,"name":"Unit"}""")
    assertEquals("""{"update":1}""", call(MANAGEMENT_UNIT_UPDATE, """{"id":1,"name":"Upper basin"}"""))
    assertEquals((JsString("Upper basin"), Set("1")), (json(MANAGEMENT_UNIT_READ, """{"id":1}""")("name"), codes(call(MANAGEMENT_UNIT_ALL_READ), "id")))
    val restriction = """[{"id":1,"managementUnit":1,"restriction":"alert"}]"""
    assertEquals("""{"update":0,"insert":1}""", call(MANAGEMENTS_UNITS_RESTRICTIONS_UPDATE, restriction))
    assertEquals("""{"update":1,"insert":0}""", call(MANAGEMENTS_UNITS_RESTRICTIONS_UPDATE, restriction.replace("alert", "crisis")))
    assertEquals(Set("crisis"), codes(call(MANAGEMENTS_UNITS_RESTRICTIONS_ALL_READ), "restriction"))
  }

  /**
   * Sectors keyed by id, run through the shared crud helper.
   */
  @Test def sectors(): Unit = crud(SECTORS_ALL_READ, SECTOR_READ, SECTOR_COUNT, SECTOR_CREATE, SECTOR_UPDATE, SECTOR_DELETE,
    """{"id":3}""", """{"id":3,"name":"Sector"}""", """{"id":3,"name":"East sector"}""")
}
