/*
 * Checks the city routes: CRUD, code replacement, purge, cedex and history lists, synchronisation
 * from the referential server, and CSV and XML imports.
 */
import Rpc._
import fr.aquasys.rabbitmq.api.constant.ReferencialRouting._
import org.junit.Assert._
import org.junit.Test
import play.api.libs.json.{JsNull, Json}

class CityTest {
  @Test def citiesThroughTheirRoutes(): Unit = {
    assertEquals("""{"insert":1}""", call(CITY_CREATE, """{"code":"01001","name":"Ambérieu","departmentCode":"01"}"""))
    call(CITY_CREATE, """{"code":"01002","name":"Bourg"}""")
    assertEquals("""{"update":1}""", call(CITY_UPDATE, """{"code":"01001","name":"Ambérieu-en-Bugey"}"""))
    assertEquals(Json.obj("code" -> "01001", "name" -> "Ambérieu-en-Bugey"), json(CITY_READ, """{"code":"01001"}"""))
    assertEquals(Set("01001"), codes(call(CITY_ALL_READ, """{"codes":["01001"]}""")))
    // Replace moves 01001 to 01009, with insert and delete fixed at 0.
    assertEquals("""{"update":1,"insert":0,"delete":0}""", call(CITY_REPLACE, """{"code":"01001","replaceCode":"01009"}"""))
    // The delete body may carry members beyond the code.
    assertEquals("""{"value":1}""", call(CITY_DELETE, """{"code":"01009","name":"Ambérieu-en-Bugey"}"""))
    // CITY_COUNT runs before CITY_PURGE, so the expected value is the count before purging.
    assertEquals(s"""{"value":${call(CITY_COUNT)}}""", call(CITY_PURGE))
    assertEquals("[]", call(CITY_ALL_READ))
  }

  @Test def cedexAndHistoryLists(): Unit = {
    write(data, "cityCedex", """[{"code":"44000","city":"44109"}]""")
    write(data, "cityHisto", """[{"code":"44999","name":"Old"}]""")
    assertEquals((Set("44000"), Set("44999")), (codes(call(CITY_CEDEX_ALL_READ)), codes(call(CITY_HISTO_ALL_READ))))
  }

  @Test def synchroniseFromTheReferentialServer(): Unit = {
    // The server list holds 02001 and 02002. With 02001 already stored and insertAndUpdate true,
    // one update and one insert are expected, and the stored name becomes Laon.
    write(referentials, "cities", """[{"code":"02001","name":"Laon"},{"code":"02002","name":"Soissons"}]""")
    call(CITY_CREATE, """{"code":"02001","name":"L"}""")
    assertEquals("""{"update":1,"insert":1}""", call(REFERENTIAL_SYNCHRONISE_CITY, """{"field":"COMMUNES","user":"bob","insertAndUpdate":true}"""))
    assertEquals(Json.obj("code" -> "02001", "name" -> "Laon"), json(CITY_READ, """{"code":"02001"}"""))
  }

  @Test def csvImportSkipsABadRow(): Unit = {
    call(CITY_CREATE, """{"code":"03002","name":"Old"}""")
    // Row 03003 has a non-numeric x and is skipped. 03001 is new and 03002 already exists, so one
    // insert and one update are expected. Empty x and y are accepted.
    val csv = "code;name;department;x;y\n03001;Moulins;03;3.33;46.56\n03003;Bad;03;east;46\n03002;Vichy;03;;"
    assertEquals("""{"insertCities":1,"updateCities":1}""", call(CITY_IMPORT_CSV, file(csv)))
    assertEquals(Json.obj("code" -> "03001", "name" -> "Moulins", "departmentCode" -> "03", "x" -> 3.33, "y" -> 46.56), json(CITY_READ, """{"code":"03001"}"""))
    // The skipped row reads back as JSON null.
    assertEquals(JsNull, json(CITY_READ, """{"code":"03003"}"""))
  }

  @Test def xmlImportInsertsOnlyWhenAsked(): Unit = {
    val xml = """<REFERENTIELS><Referentiel><Commune><CdCommune>04001</CdCommune><LbCommune>Aiglun</LbCommune></Commune>
      <Commune><CdCommune>04004</CdCommune><LbCommune>Allons</LbCommune></Commune></Referentiel></REFERENTIELS>"""
    // With insertOrUpdate false, the two unknown communes are neither inserted nor updated. The
    // default call then inserts both.
    assertEquals("""{"insertCities":0,"updateCities":0}""", call(CITY_IMPORT_XML, file(xml, insertOrUpdate = false)))
    assertEquals("""{"insertCities":2,"updateCities":0}""", call(CITY_IMPORT_XML, file(xml)))
    assertEquals(Json.obj("code" -> "04004", "name" -> "Allons"), json(CITY_READ, """{"code":"04004"}"""))
  }
}
