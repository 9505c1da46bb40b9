/*
 * Checks taxon routes on a table that other tests also fill. It covers create, update, read and
 * count measured against a starting value, code replacement, and synchronisation from the
 * referential server. It also covers CSV and XML imports sent as base64 data URIs through
 * Rpc.file.
 */
import Rpc._
import fr.aquasys.rabbitmq.api.constant.ReferencialRouting._
import org.junit.Assert._
import org.junit.Test
import play.api.libs.json.{JsNull, JsString, Json}

class TaxonTest {
  @Test def taxaThroughTheirRoutes(): Unit = {
    // The starting count is kept so that later counts don't depend on taxa other tests left
    // behind.
    val before = call(TAXON_COUNT).toInt
    assertEquals("""{"insert":1}""", call(TAXON_CREATE, """{"code":"T1","latinName":"Salmo"}"""))
    assertEquals("""{"update":1}""", call(TAXON_UPDATE, """{"code":"T1","latinName":"Salmo trutta"}"""))
    assertEquals(Json.obj("code" -> "T1", "latinName" -> "Salmo trutta"), json(TAXON_READ, """{"code":"T1"}"""))
    assertEquals((before + 1).toString, call(TAXON_COUNT))
    // Count-delete leaves T1 in place, so the replace that follows moves it to T9.
    assertEquals("""{"value":1}""", call(TAXON_COUNT_DELETE, """{"code":"T1"}"""))
    assertEquals("""{"update":1,"insert":0,"delete":0}""", call(TAXON_REPLACE, """{"code":"T1","replaceCode":"T9"}"""))
    // T1 is gone after the replace, and deleting T9 brings the count back to its starting value.
    assertEquals(JsNull, json(TAXON_READ, """{"code":"T1"}"""))
    assertEquals("""{"value":1}""", call(TAXON_DELETE, """{"code":"T9"}"""))
    assertEquals(before.toString, call(TAXON_COUNT))
  }

  @Test def synchroniseFromTheReferentialServer(): Unit = {
    write(referentials, "taxons", """[{"code":"S1","latinName":"Esox lucius"},{"code":"S2","latinName":"Perca"}]""")
    call(TAXON_CREATE, """{"code":"S1","latinName":"Esox"}""")
    // The TAXONS referential record is created without a version. The synchronisation then sets
    // version 3.1 and user bob on it.
    call(REFERENCIAL_SANDRE_CODE_ADD, """{"data":{"field":"TAXONS"},"user":"admin"}""")
    // S1 exists as "Esox", so it is updated; S2 is new and inserted.
    assertEquals("""{"update":1,"insert":1}""", call(REFERENTIAL_SYNCHRONISE_TAXON, """{"field":"TAXONS","user":"bob","insertAndUpdate":true}"""))
    // Only the two synced latin names map to codes, so other taxa are ignored. S1 appears only if
    // its name became "Esox lucius".
    assertEquals(Set("S1", "S2"), codes(call(TAXON_ALL_READ), "latinName").collect { case "Esox lucius" => "S1" case "Perca" => "S2" })
    val referential = json(REFERENCIAL_SANDRE_CODE, """{"field":"TAXONS"}""")
    assertEquals(("3.1", "bob"), ((referential \ "version").as[String], (referential \ "user").as[String]))
  }

  @Test def csvImport(): Unit = {
    call(TAXON_CREATE, """{"code":"C2","latinName":"Old"}""")
    // Semicolon-separated values with a header row. C1 is new, C3 has an unreadable creation date,
    // and C2 already exists.
    val csv = "code;latin;status;created;updated;author;writer;internal;biblio;comment;level;theme;usual;parent;omnidia;taxref\n" +
      "C1;Cottus;Valid;01/02/2020;03/04/2021;Linné;Me;;Ref;Fish;3;7;Chabot;;;\n" +
      "C3;Bad;Valid;not a date;03/04/2021;;;;;;;;;;;\n" +
      "C2;Cottus gobio;Valid;01/02/2020;03/04/2021;;;;;;;;;;;"
    // One insert (C1) and one update (C2); C3 is rejected.
    assertEquals("""{"insertTaxons":1,"updateTaxons":1}""", call(TAXON_IMPORT_CSV, file(csv)))
    val taxon = json(TAXON_READ, """{"code":"C1"}""")
    // The CSV text "3" for level reads as 3.0 and "7" for theme reads as 7.
    assertEquals((3.0, 7), ((taxon \ "level").as[Double], (taxon \ "theme").as[Int]))
    assertEquals((JsString("Cottus gobio"), JsNull), (json(TAXON_READ, """{"code":"C2"}""")("latinName"), json(TAXON_READ, """{"code":"C3"}""")))
  }

  @Test def xmlImport(): Unit = {
    // Both AppelTaxon elements, 101 and 102, are new, so two taxa are inserted.
    val xml = """<REFERENTIELS><Referentiel>
      <AppelTaxon><CdAppelTaxon schemeAgencyID="SANDRE">101</CdAppelTaxon><NomLatinAppelTaxon>Salmonidae</NomLatinAppelTaxon></AppelTaxon>
      <AppelTaxon><CdAppelTaxon schemeAgencyID="SANDRE">102</CdAppelTaxon><NomLatinAppelTaxon>Salmo</NomLatinAppelTaxon>
      <DateCreationAppelTaxon>05/06/2007</DateCreationAppelTaxon>
      <AppelTaxonParent><CdAppelTaxon schemeAgencyID="SANDRE">101</CdAppelTaxon></AppelTaxonParent>
      <ThemeTaxonAppel><CdThemeTaxon>4</CdThemeTaxon></ThemeTaxonAppel><NiveauTaxonomique><AbTax>12</AbTax></NiveauTaxonomique></AppelTaxon>
      </Referentiel></REFERENTIELS>"""
    assertEquals("""{"insertTaxons":2,"updateTaxons":0}""", call(TAXON_IMPORT_XML, file(xml)))
    val taxon = json(TAXON_READ, """{"code":"102"}""")
    // 102's parent code 101 becomes elementOf, CdThemeTaxon 4 becomes theme, and AbTax 12 becomes
    // level 12.0.
    assertEquals(("101", 4, 12.0), ((taxon \ "elementOf").as[String], (taxon \ "theme").as[Int], (taxon \ "level").as[Double]))
  }
}
